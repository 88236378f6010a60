/*
 * Shows the contents of the download folder as a list, lets the user walk into subfolders, and
 * hands files to whichever installed app can view them. getFolderList reads one folder on a
 * background thread into a fresh FileBean list, sorts it, then swaps it into the adapter's list on
 * the UI thread and ends the pull-to-refresh. currentFile holds the folder on screen; row taps and
 * the back key both go through getFolderList, and back climbs one level at a time until the base
 * folder, where it closes the screen.
 */
package com.eldero.teacher.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.cs.smart.SmartRefreshLayout;
import com.eldero.cs.smart.api.RefreshLayout;
import com.eldero.cs.smart.listener.OnLoadmoreListener;
import com.eldero.cs.smart.listener.OnRefreshListener;
import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.DateTimeUtil;
import com.eldero.teacher.utils.FileUtils;
import com.eldero.teacher.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DownloadPdfActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 基础路径
     */
    public static String baseFile =FileUtils.getDownloadFubaDir();


    /**
     * Backing list of the adapter; it is cleared and refilled only inside the UI-thread runnable
     * of getFolderList, so the RecyclerView never sees it change mid-layout.
     */
    private ArrayList<FileBean> list = new ArrayList<FileBean>();
    /**
     * 适配器
     */
    private OrderAdapter adapter = new OrderAdapter();


    @ViewInject(R.id.main_statuTop)
    View main_statuTop;

    @ViewInject(R.id.titlebar_left)
    LinearLayout titlebar_left;

    @ViewInject(R.id.titlebar_text)
    TextView titlebar_text;
    @ViewInject(R.id.list_smart)
    SmartRefreshLayout list_smart;

    @ViewInject(R.id.list_recycler)
    RecyclerView list_recycler;
    /**
     * Absolute path of the folder being shown, set at the start of each load; onBackPressed
     * compares it with baseFile to decide whether to go up or finish.
     */
    String currentFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ViewUtils.inject(this);
        //设置状态栏高度块的高度
        setStatuTop(main_statuTop);
        setStatuDark(this, true);
        initView();
        // Starts the first load through the refresh listener, which calls refresh(), so the header
        // animation and the loading dialog both run on entry.
        list_smart.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {
        titlebar_text.setText("我的下载");
        titlebar_left.setOnClickListener(this);
        list_smart.setEnableHeaderTranslationContent(false);
        list_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        list_smart.setEnableRefresh(true);
        // Load-more has no work to do since a folder is read in one pass; the empty listener pairs
        // with setEnableLoadmore(false) below.
        list_smart.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }
        });
        list_smart.setEnableLoadmore(false);

        list_recycler.setLayoutManager(new LinearLayoutManager(this));
        list_recycler.setAdapter(adapter);
    }


    /**
     * Always reloads the base folder with the fixed title, not the current subfolder, so a
     * pull-down from inside a subfolder jumps back to the top level.
     */
    private void refresh() {
        getFolderList(baseFile,"我的下载");
    }

    private void getFolderList( final String folder, final String name) {
        // Set before the thread starts, so a back press during loading already climbs from the
        // folder being loaded.
        currentFile = folder;
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Read into a list of its own; the adapter's list changes only on the UI thread.
                final ArrayList<FileBean> files = new ArrayList<FileBean>();
                File f = new File(folder);
                // A missing path, a plain file or a null listFiles() result leaves files empty, so
                // the screen shows an empty list under the new title rather than keeping the old
                // rows.
                if (f.exists()) {
                    if (f.isDirectory()) {
                        File[] fs = f.listFiles();
                        if (null != fs) {
                            for (int i = 0; i < fs.length; i++) {
                                File file = fs[i];
                                FileBean bean = new FileBean();
                                bean.name = file.getName();
                                bean.path = file.getAbsolutePath();
                                bean.isDir = file.isDirectory();
                                bean.size = FileUtils.getFileSize(file.getAbsolutePath());
                                bean.time = file.lastModified();
                                if (file.isDirectory()) {//是文件夹
                                    bean.image = R.drawable.filetype_folder;
                                } else {
                                    // Icon is chosen from the extension: "txt" or "text" get the
                                    // text icon, "pdf" the PDF icon, anything else the unknown
                                    // icon; folders skip this check.
                                    String type = FileUtils.getFileType(file.getName());
                                    if (type.equals("txt") || type.equals("text")) {
                                        bean.image = R.drawable.filetype_txt;
                                    }else if(type.equals("pdf")){
                                        bean.image = R.mipmap.pdf;
                                    }else {
                                        bean.image = R.drawable.filetype_unknow;
                                    }
                                }
                                files.add(bean);
                            }
                            // Sorting on the worker thread keeps the UI-thread step to a clear,
                            // add and notify.
                            Collections.sort(files, sort());
                        }

                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Closes the loading dialog opened in getFolderList and ends any running
                        // refresh before the title changes to the folder just read.
                        closeDialog();
                        list.clear();
                        list.addAll(files);
                        adapter.notifyDataSetChanged();
                        finishRefresh();
                        titlebar_text.setText(name);
                    }
                });
            }
        }).start();
    }


    /**
     * Orders folders before files, then by extension text, then by FileUtils.compareAB on the full
     * name. Example: folder "a", "x.txt", "b.pdf" sort as "a", "b.pdf", "x.txt", because the
     * folder scores 0 against 1 and "pdf" precedes "txt".
     */
    public static Comparator<FileBean> sort() {
        return new Comparator<FileBean>() {
            public int compare(FileBean arg0, FileBean arg1) {
                // 0 for a folder and 1 for a file, so value0 - value1 is negative when only the
                // first is a folder.
                int value0 = !arg0.isDir ? 1 : 0;
                int value1 = !arg1.isDir ? 1 : 0;
                if (value0 == value1) {
                    String temp0 = FileUtils.getFileType(arg0.name);
                    String temp1 = FileUtils.getFileType(arg1.name);
                    if (temp0.compareTo(temp1) == 0) {
                        return FileUtils.compareAB(arg0.name, arg1.name);
                    } else {
                        return temp0.compareTo(temp1);
                    }
                } else {
                    return value0 - value1;
                }
            }
        };
    }

    /**
     * One row of the list, built on the worker thread; image holds a drawable or mipmap id passed
     * to CsUtil.setGlideImage, and time is lastModified in milliseconds.
     */
    public class FileBean {
        boolean isDir;
        String path;
        String name;
        Object image;
        String size;
        long time;
    }

    /**
     * Posts to the UI thread so it can be called from any thread; a path that has vanished since
     * the list was read gets a toast instead of an intent.
     */
    public void openFile(final String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                if (!file.exists()) {
                    ToastUtil.showToastN("文件不存在");
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The MIME type from FileUtils picks which viewer apps match; with no
                        // matching app startActivity throws ActivityNotFoundException, caught
                        // below.
                        String type = FileUtils.getMIMEType(file);
                        intent.setDataAndType(Uri.fromFile(file), type);
                        DownloadPdfActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(DownloadPdfActivity.this, "本机没有相关软件，请下载相关软件！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard before handling any click in this screen.
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(main_statuTop.getWindowToken(), 0);
        switch (v.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;

        }
    }


    /**
     * Climbs one level per press. Example: in base/A/B, back loads base/A titled "A"; back again
     * finds the parent equal to baseFile and calls refresh(), restoring the fixed title; a third
     * press, with currentFile equal to baseFile, finishes.
     */
    @Override
    public void onBackPressed() {
        if(baseFile.equals(currentFile)){
            finish();
        }else{
            File pfile = new File(currentFile).getParentFile();
            // Plain string equality, so this and the check above only match when baseFile is
            // spelled as getAbsolutePath returns it.
            if (baseFile.equals(pfile.getAbsolutePath())) {
                refresh();
            } else {
                getFolderList(pfile.getAbsolutePath(), pfile.getName());
            }
        }

    }


    /**
     * Ends whichever animation is running; a no-op if neither is, so it is safe to call after
     * every load.
     */
    public void finishRefresh() {
        if(list_smart!=null) {
            if (list_smart.isRefreshing()) {
                list_smart.finishRefresh();//刷新完毕后结束
            }
            if (list_smart.isLoading()) {
                list_smart.finishLoadmore();
            }
        }
    }

    public class OrderAdapter extends RecyclerView.Adapter<MyRecycleHolder> {

        @Override
        public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false);
            return new MyRecycleHolder(viewType, view);
        }

        @Override
        public void onBindViewHolder(MyRecycleHolder holder, int position) {
            // A new click listener is set on every bind so a recycled row acts on the bean now at
            // its position: folders reload the list in place, files open externally.
            final FileBean bean = list.get(position);
            holder.itemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.isDir) {
                        getFolderList(bean.path, bean.name);
                    } else {
                        openFile(bean.path);
                    }
                }
            });
            CsUtil.setGlideImage(bean.image, R.mipmap.default_image, holder.image);
            holder.title.setText(bean.name);
            // Formats the lastModified milliseconds, passed as a string, with the normal_time
            // pattern; it goes into des because getholder hides the time view.
            holder.des.setText(DateTimeUtil.parseToString(bean.time + "", getResources().getString(R.string.normal_time)));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }

    public class MyRecycleHolder extends RecyclerView.ViewHolder {
        LinearLayout itemClick;
        ImageView image;
        TextView title;
        TextView des;
        TextView time;

        public MyRecycleHolder(int viewType, View itemView) {
            super(itemView);
            getholder(viewType, itemView);
        }

        /**
         * Shared row layout; the image is forced visible and the time view hidden for every row of
         * this list.
         */
        public void getholder(int viewType, View view) {
            itemClick = (LinearLayout) view.findViewById(R.id.itemClick);
            image = (ImageView) view.findViewById(R.id.list_image);
            title = (TextView) view.findViewById(R.id.list_title);
            des = (TextView) view.findViewById(R.id.list_des);
            time = (TextView) view.findViewById(R.id.list_time);
            image.setVisibility(View.VISIBLE);
            time.setVisibility(View.GONE);
        }
    }

}
