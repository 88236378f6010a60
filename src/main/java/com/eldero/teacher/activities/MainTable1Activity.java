/*
 * Shows the paper list for the exam type and id passed in the launching intent, and fetches it
 * from the server each time the screen resumes or is pulled to refresh. The JSON array in the
 * response replaces the shared list field, which the inner adapter reads for its count and rows.
 * Each row also looks up the user's saved answer record in the local database to pick a continue
 * or redo badge. Tapping a row whose type is "1" first asks the server through jump before opening
 * ExamStartActivity, while other rows open it directly with the row's JSON. Load more is turned
 * off, so each fetch replaces the whole list.
 */
package com.eldero.teacher.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.cs.smart.SmartRefreshLayout;
import com.eldero.cs.smart.api.RefreshLayout;
import com.eldero.cs.smart.listener.OnLoadmoreListener;
import com.eldero.cs.smart.listener.OnRefreshListener;
import com.eldero.dictionary.base.entity.greendao.PaperAnswerBean;
import com.eldero.dictionary.base.entity.greendao.PaperAnswerBeanDao;
import com.eldero.dictionary.base.greendao.DbController;
import com.eldero.dictionary.base.local.LocalDataSourceImpl;
import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.OkUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MainTable1Activity extends BaseActivity implements View.OnClickListener{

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
    @ViewInject(R.id.list_ll)
    LinearLayout list_ll;
    @ViewInject(R.id.info_ll)
    LinearLayout info_ll;
    @ViewInject(R.id.info_text)
    TextView info_text;
    @ViewInject(R.id.info_button)
    TextView info_button;

    private String id;
    private String title;

    /**
     * Rows from the last successful fetch. It starts empty so getItemCount returns 0 before the
     * first response, and it is replaced as a whole rather than appended to.
     */
    private JSONArray list = new JSONArray();

    /**
     * Created with the activity and attached in initView. It holds no data of its own and reads
     * list on every count and bind, so any change to list must be followed by
     * notifyDataSetChanged.
     */
    MyRecyclerAdapter adapter=new MyRecyclerAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ViewUtils.inject(this);
        setStatuTop(main_statuTop);
        setStatuDark(this, true);
        // Both extras are read once here. id is sent with every fetch and title is appended to
        // MainActivity.typeName for the title bar, so initView must run after these reads.
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on every resume rebuilds the rows each time the screen comes back to the front,
        // including the badge state read from the local database during binding.
        initData();
        // The login prompt panel is hidden only when the flag stored under KeyBean.ls is true; a
        // missing value counts as false and keeps the prompt visible. Because this is checked on
        // every resume, the panel updates after returning from LoginActivity.
        if(SharedpUtil.getBoolean(KeyBean.ls, false)){
            info_ll.setVisibility(View.GONE);
        }else{
            info_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        info_text.setText(CsUtil.getString(R.string.login_info));
        info_button.setText(CsUtil.getString(R.string.dialog_login));
        info_button.setOnClickListener(this);

        titlebar_text.setText(MainActivity.typeName+title);
        titlebar_left.setOnClickListener(this);

        // Pull to refresh simply fetches again through initData. The load more listener is empty
        // and load more is disabled just below, so the list is never paged.
        list_smart.setEnableHeaderTranslationContent(false);
        list_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
        list_smart.setEnableRefresh(true);
        list_smart.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }
        });
        list_smart.setEnableLoadmore(false);
        list_recycler.setLayoutManager(new LinearLayoutManager(this));
        list_recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on any click before the id is checked, using the title text's
        // window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(titlebar_text.getWindowToken(), 0);
        switch (v.getId()) {
            case R.id.titlebar_left:
                MainTable1Activity.this.finish();
                break;
            case R.id.info_button:
                startActivity(new Intent(this,LoginActivity.class));
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Map<String,String>param=new HashMap<String,String>();
        // The exam type comes from MainActivity's static typeId rather than from this screen's
        // intent, so whatever value it holds at fetch time is sent.
        param.put("class_type_id",MainActivity.typeId);
        param.put("id",id);
        OkUtil.postAsyn("http://app.example/api/home/index/paper", param,
                new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                // A network failure empties the list, so the screen shows no rows rather than
                // stale ones, and then ends whichever refresh or load animation is running.
                list = new JSONArray();
                adapter.notifyDataSetChanged();
                if (list_smart.isRefreshing()) {
                    list_smart.finishRefresh();
                }
                if (list_smart.isLoading()) {
                    list_smart.finishLoadmore();
                }
            }

            @Override
            public void onResponse(String resultJsonString) {
                CsUtil.e("MainTable1: " + resultJsonString);
                try {
                    //返回了数据
                    JSONObject resultJsonObject = new JSONObject(resultJsonString);
                    // The reply is an envelope: code 1 means success, data carries the payload as
                    // text, and msg is the message to show otherwise. optString and optInt give
                    // empty text or 0 when a key is absent, so a missing code counts as failure.
                    String msg = resultJsonObject.optString("msg");
                    String data = resultJsonObject.optString("data");
                    int code = resultJsonObject.optInt("code");
                    if (code==1) {
                        // data is parsed again to learn its shape. Only an array replaces list,
                        // while an object or any other value leaves the previous rows in place;
                        // for example, data "[{...},{...}]" gives two rows.
                        Object object = new JSONTokener(data).nextValue();
                        if (object instanceof JSONObject) {
                            JSONObject dataJsonObject = (JSONObject) object;
                        } else if (object instanceof JSONArray) {

                            JSONArray array=(JSONArray)object;
                            list = array;
                        }
                    } else {
                        // When code is not 1, the previous rows stay on screen, and a toast
                        // appears only if the server sent a message.
                        if (!TextUtils.isEmpty(msg)) {
                            //失败了给出提示
                            ToastUtil.showToastN(msg);
                        }
                    }
                } catch (JSONException e) {
                    //解析错误
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                // In this callback these steps run after success, failure and parse errors alike,
                // so the spinner stops before the adapter is told to redraw.
                if (list_smart.isRefreshing()) {
                    list_smart.finishRefresh();
                }
                if (list_smart.isLoading()) {
                    list_smart.finishLoadmore();
                }
                if(list==null){
                    list = new JSONArray();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * recycleview通用适配器
     *
     * @param <T>
     */
    public class MyRecyclerAdapter<T> extends RecyclerView.Adapter<MyRecycleHolder> {

        @Override
        public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item;

            // Every row uses the same layout, matching the single view type 0 returned below.
            item = LayoutInflater.from(MainTable1Activity.this).inflate(R.layout.item_exam_list, parent,false);
            return new MyRecycleHolder(viewType, item);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            return list.length();
        }

        @Override
        public void onBindViewHolder(MyRecycleHolder holder, final int position) {

            // Each entry is cast to a JSON object; its type field decides both the star marker and
            // what a tap does.
            final JSONObject opt = (JSONObject)list.opt(position);
            final String id=opt.optString("id");
            String over=opt.optString("over");
            String number=opt.optString("number");
            String time_long=opt.optString("time_long");
            String score=opt.optString("score");//分值
            final String type=opt.optString("type");

            // Rows of type "1" show the star and, when tapped, go through jump so the server can
            // allow or refuse the start. Any other type opens ExamStartActivity at once with this
            // row's JSON text under the key object.
            if("1".equals(type)){
                holder.star.setVisibility(View.VISIBLE);
            }else{
                holder.star.setVisibility(View.GONE);
            }

            holder.itemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if("1".equals(type)){
                        jump(id,opt.toString());
                    }else{
                        startActivity(new Intent(MainTable1Activity.this,ExamStartActivity.class).putExtra("object",opt.toString()));
                    }

                }
            });

            holder.name.setText(opt.optString("name"));

            // The local name list shadows the field of the same name; it holds the current user's
            // saved record for this paper's uuid, and only the first record decides the badge.
            List<PaperAnswerBean> list = DbController.getInstance(MainTable1Activity.this).searchByPaper(PaperAnswerBeanDao.Properties.UserId, LocalDataSourceImpl.getInstance().getUserName(), PaperAnswerBeanDao.Properties.Paper_uuid, id);
            // With no saved record, or a status other than 1 or 2, the row shows the layout's empty
            // badge, so a recycled holder drops the badge and colours of the row it showed before.
            holder.layout.setBackground(null);
            holder.img.setImageDrawable(null);
            holder.text.setText("");
            holder.name.setTextColor(ContextCompat.getColor(MainTable1Activity.this, R.color.main_black));
            // Status 1 gives a filled green badge reading 继续 (continue) and status 2 a hollow
            // badge reading 重做 (redo), and both grey the paper name.
            if (list.size() != 0) {
                int isFinished = list.get(0).getIsFinished();
                if (isFinished == 1) {
                    //练习没有做完
                    holder.layout.setBackground(ContextCompat.getDrawable(MainTable1Activity.this, R.drawable.circle_bac_green_solid));
                    holder.img.setImageDrawable(ContextCompat.getDrawable(MainTable1Activity.this, R.mipmap.item_keep_to_exercises));
                    holder.text.setTextColor(ContextCompat.getColor(MainTable1Activity.this, R.color.text_common_font_white));
                    holder.text.setText("继续");
                    holder.name.setTextColor(ContextCompat.getColor(MainTable1Activity.this,R.color.text_common_font_gray4));
                } else if (isFinished == 2) {
                    //练习完成
                    holder.layout.setBackground(ContextCompat.getDrawable(MainTable1Activity.this, R.drawable.circle_bac_green_hollow));
                    holder.img.setImageDrawable(ContextCompat.getDrawable(MainTable1Activity.this, R.mipmap.item_to_new_exercises));
                    holder.text.setTextColor(ContextCompat.getColor(MainTable1Activity.this, R.color.text_common_font_green1));
                    holder.text.setText("重做");
                    holder.name.setTextColor(ContextCompat.getColor(MainTable1Activity.this,R.color.text_common_font_gray4));
                }

            }

        }
    }
    /**
     * Holds the views of one item_exam_list row, looked up once when the holder is created so that
     * binding only sets their contents.
     */
    public class MyRecycleHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        TextView name;
        ImageView star;
        TextView text;
        LinearLayout itemClick;
        LinearLayout layout;
        ImageView img;

        public MyRecycleHolder(int viewType, View itemView) {
            super(itemView);
            getholder(viewType, itemView);
        }

        public void getholder(int viewType, View v) {
            itemClick=(LinearLayout)v.findViewById(R.id.itemClick);
            ll=(LinearLayout)v.findViewById(R.id.exam_ll);
            star= (ImageView) v.findViewById(R.id.exam_star);
            name= (TextView) v.findViewById(R.id.exam_name);
            text= (TextView) v.findViewById(R.id.text);
            layout= (LinearLayout) v.findViewById(R.id.layout);
            img= (ImageView) v.findViewById(R.id.img);
        }

    }

    /**
     * Asks the server whether the paper with this id may be started, showing a loading dialog that
     * both callbacks close first. On code 1 it opens ExamStartActivity with bean, the row's JSON
     * text, whatever shape data has. When code is not 1 and data is the text buy, it shows a
     * one-button dialog that only closes itself; otherwise it shows the server message as a toast
     * if there is one.
     */
    private void jump(final String id, final String bean) {
        showLoading();
        Map<String,String>param=new HashMap<String,String>();
        param.put("id",id);
        OkUtil.postAsyn("http://app.example/api/home/paper/start", param,
                new OkUtil.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        closeDialog();
                        ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                    }

                    @Override
                    public void onResponse(String resultJsonString) {
                        closeDialog();
                        CsUtil.e("ExamStart:" + resultJsonString);
                        try {
                            //返回了数据
                            JSONObject resultJsonObject = new JSONObject(resultJsonString);
                            String msg = resultJsonObject.optString("msg");
                            String data = resultJsonObject.optString("data");
                            int code = resultJsonObject.optInt("code");
                            if (code==1) {
                                Object object = new JSONTokener(data).nextValue();
                                if (object instanceof JSONObject) {
                                    JSONObject dataJsonObject = (JSONObject) object;
                                } else if (object instanceof JSONArray) {

                                    JSONArray array=(JSONArray)object;

                                }
                                startActivity(new Intent(MainTable1Activity.this, ExamStartActivity.class).putExtra("object",bean));
                            } else if("buy".equals(data)){
                                showTextCenter("需要购买课程", CsUtil.getString(R.string.yes), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MainTable1Activity.this.closeDialog();
                                    }
                                });
                            }else {
                                if (!TextUtils.isEmpty(msg)) {
                                    //失败了给出提示
                                    ToastUtil.showToastN(msg);
                                }
                            }
                        } catch (JSONException e) {
                            //解析错误
                            ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                        }
                    }
                });
    }

}
