/*
 * Lists the current user's saved messages from SharedPreferences and lets a long press delete one
 * after confirmation. On every resume or pull to refresh, initData reads a JSON array text stored
 * under the user id joined with KeyBean.message into the msgs field. The inner adapter draws each
 * entry's content and formatted time from that field. Deleting removes the entry from msgs, writes
 * the whole array back under the same key and redraws, so the stored text and the list stay in
 * step. No network is involved.
 */
package com.eldero.teacher.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.cs.smart.SmartRefreshLayout;
import com.eldero.cs.smart.api.RefreshLayout;
import com.eldero.cs.smart.listener.OnLoadmoreListener;
import com.eldero.cs.smart.listener.OnRefreshListener;
import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.DateTimeUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity implements View.OnClickListener{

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

    /**
     * Starts empty so the list is blank until a stored array is read. initData replaces it as a
     * whole, and a deletion changes it in place.
     */
    private JSONArray msgs =new JSONArray();

    MyRecyclerAdapter adapter=new MyRecyclerAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ViewUtils.inject(this);
        setStatuTop(main_statuTop);
        setStatuDark(this, true);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        initData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        titlebar_text.setText("消息");
        titlebar_left.setOnClickListener(this);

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
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(titlebar_text.getWindowToken(), 0);
        switch (v.getId()) {
            case R.id.titlebar_left:
                MessageActivity.this.finish();
                break;

        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // With no stored user id, msgs is left as it was; with an id but no stored text, the list
        // is cleared.
        String id=SharedpUtil.getString(KeyBean.id, "");
        // If the stored text fails to parse, the exception is caught and ignored, and msgs keeps
        // its previous rows.
        try {
            if(!TextUtils.isEmpty(id)) {
                String msg = SharedpUtil.getString(id + KeyBean.message, "");
                if(TextUtils.isEmpty(msg)) {
                    msgs = new JSONArray();
                }else{
                    msgs = new JSONArray(msg);
                }
            }
        }catch (Exception e){
        }
        // Load more is disabled in initView, so only the refresh spinner needs stopping before the
        // redraw.
        if (list_smart.isRefreshing()) {
            list_smart.finishRefresh();
        }
        adapter.notifyDataSetChanged();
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

            item = LayoutInflater.from(MessageActivity.this).inflate(R.layout.item_text_list,null,false);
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
            return msgs.length();
        }

        @Override
        public void onBindViewHolder(MyRecycleHolder holder, final int position) {
            // Each entry supplies content for the main text and time, which DateTimeUtil turns
            // into text using the pattern in R.string.normal_time.
            final JSONObject opt = msgs.optJSONObject(position);
            String content=opt.optString("content");
            String time=opt.optString("time");
            String type=opt.optString("type");
            holder.itemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Returning true consumes the long press. Deletion happens only when the confirmation
            // dialog's yes button is pressed, which closes the dialog, removes the entry at this
            // row's position, saves the shortened array under the user's key and redraws all rows.
            holder.itemClick.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    MessageActivity.this.showYesNo("确定删除此条消息？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MessageActivity.this.closeDialog();
                            msgs.remove(position);
                            // The key is rebuilt from the stored user id at delete time, which
                            // matches the key initData reads from.
                            SharedpUtil.putString(SharedpUtil.getString(KeyBean.id, "")+KeyBean.message,msgs.toString());
                            adapter.notifyDataSetChanged();
                        }
                    });
                    return true;
                }
            });
            holder.name.setText(content);
            holder.des.setText(DateTimeUtil.parseToString(time,CsUtil.getString(R.string.normal_time)));
        }
    }
    /**
     * Holds the row's two text views and its clickable container, looked up once from
     * item_text_list when the holder is created.
     */
    public class MyRecycleHolder extends RecyclerView.ViewHolder {
        TextView name, des;
        LinearLayout itemClick;

        public MyRecycleHolder(int viewType, View itemView) {
            super(itemView);
            getholder(viewType, itemView);
        }

        public void getholder(int viewType, View v) {
            itemClick=(LinearLayout) v.findViewById(R.id.itemClick);

            name = (TextView) v.findViewById(R.id.list_text);
            des = (TextView) v.findViewById(R.id.list_des);
        }

    }

}
