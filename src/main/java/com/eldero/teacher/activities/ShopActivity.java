/*
 * Shopping cart screen that loads the cart from the server, lists its items with a price total,
 * lets the user remove items and submits the cart for payment. initCount is the single loader: it
 * runs on every onResume and on pull-to-refresh, replaces the shared list field when the server
 * returns an array, recomputes the total in all and redraws the adapter. Removing an item goes
 * through a confirmation dialog to shop(), which reloads through initCount whatever the outcome.
 * pay() posts the submit request and, on success, passes the returned data string to PayActivity
 * as the order id.
 */
package com.eldero.teacher.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.beans.HttpUrl;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.FileUtils;
import com.eldero.teacher.utils.OkUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 描述：商城界面
 **/

public class ShopActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.main_statuTop)   View          main_statuTop;
    @ViewInject(R.id.titlebar_text)   TextView      titlebar_text;
    @ViewInject(R.id.titlebar_left)   LinearLayout  titlebar_left;
    @ViewInject(R.id.list_recycler)   RecyclerView  list_recycler;
    @ViewInject(R.id.list_smart)      SmartRefreshLayout list_smart;
    @ViewInject(R.id.list_ll)         LinearLayout  list_ll;
    @ViewInject(R.id.shop_all)        TextView       shop_all;
    @ViewInject(R.id.shop_pay)        TextView        shop_pay;
    /**
     * Half of the screen width after a 30-pixel margin, set in initView; the item image sizes are
     * fractions of it.
     */
    private int wwhh;
    /**
     * Cart rows from the last successful load; the adapter reads this field directly, so
     * reassigning it and calling notifyDataSetChanged is how the list changes.
     */
    private JSONArray list = new JSONArray();
    MyRecyclerAdapter adapter = new MyRecyclerAdapter();
    /**
     * Sum of the price field of every row in list, rebuilt from zero on each cart load.
     */
    double all=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ViewUtils.inject(this);
        setStatuTop(main_statuTop);
        setStatuDark(this, true);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here fetches the cart when the screen first appears and again whenever the
        // user comes back to it, for example from PayActivity.
        initCount();
    }

    private void initView() {
        wwhh=getWindowManager().getDefaultDisplay().getWidth();
        // Example: a display 1080 pixels wide gives (1080-30)/2 = 525.
        wwhh=(wwhh-30)/2;
        titlebar_text.setText(CsUtil.getString(R.string.me_che));
        titlebar_left.setOnClickListener(this);
        shop_pay.setOnClickListener(this);

        list_smart.setEnableHeaderTranslationContent(false);
        list_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initCount();
            }
        });
        list_smart.setEnableRefresh(true);
        // Paging is switched off below, so the cart comes in one response and this listener never
        // fires.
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
        // The soft keyboard is hidden before any click is handled, using the title bar's window
        // token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(titlebar_text.getWindowToken(), 0); //隐藏键盘
        switch (v.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.shop_pay:
                pay();
                break;
        }
    }

    /**
     * No parameters are sent. On code 1 the data string becomes the order_id extra and isFirst is
     * set true; any other code shows the server's msg if it is non-empty.
     */
    private void pay() {
        showLoading();
        Map<String, String> maps=new HashMap<>();
        OkUtil.postAsyn("http://school.example/api/home/shop/submit", maps, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeDialog();
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
            }
            @Override
            public void onResponse(String response) {
                closeDialog();
                CsUtil.e(response);
                try {
                    JSONObject o=new JSONObject(response);
                    String msg=o.optString("msg");
                    String data=o.optString("data");
                    if (o.optInt("code")==1){
                        startActivity(new Intent(ShopActivity.this,PayActivity.class).putExtra("order_id",data).putExtra("isFirst",true));
                    }else{
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
            }
        });
    }

    /**
     * No loading dialog is shown here; instead, both callbacks stop the pull-to-refresh indicator
     * if it is running.
     */
    private void initCount() {
        Map<String, String> maps=new HashMap<>();
        OkUtil.postAsyn("http://school.example/api/home/shop/cart", maps, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                if (list_smart.isRefreshing()){
                    list_smart.finishRefresh();
                }
            }
            @Override
            public void onResponse(String response) {
                CsUtil.e(response);
                try {
                    JSONObject o=new JSONObject(response);
                    String msg=o.optString("msg");
                    String data=o.optString("data");
                    if (o.optInt("code")==1){
                        // data is parsed again from its string form; only a JSON array replaces
                        // list, so any other value leaves the previous rows in place.
                        Object ob = new JSONTokener(data).nextValue();
                        if (ob instanceof JSONObject){
                            JSONObject mdata=(JSONObject)ob;
                        } else if (ob instanceof JSONArray){
                            JSONArray mlist=(JSONArray)ob;
                            list=mlist;
                        }
                    }else{
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                // The total and the redraw run after every response, even for error codes and
                // parse failures, using whatever list holds then. Example: rows priced 12.5 and
                // 7.5 give all = 20.0, which is then formatted by formetMoney with 2.
                if (list==null)list=new JSONArray();
                all=0;
                for (int i = 0; i <list.length() ; i++) {
                    all=all+list.optJSONObject(i).optDouble("price");
                }
                shop_all.setText(FileUtils.formetMoney(all,2));
                adapter.notifyDataSetChanged();
                if (list_smart.isRefreshing()){
                    list_smart.finishRefresh();
                }
            }
        });
    }

    /**
     * Removes the cart row with this pid and type. Whether the call fails, succeeds or returns an
     * error code, initCount runs afterwards, so the list and total follow the server's cart rather
     * than a local edit.
     */
    private void shop(String id,String type) {
        showLoading();
        Map<String, String> maps=new HashMap<>();
        maps.put("id",id);
        maps.put("type",type);

        OkUtil.postAsyn("http://school.example/api/home/shop/del_cart", maps, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeDialog();
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                initCount();
            }
            @Override
            public void onResponse(String response) {
                closeDialog();
                CsUtil.e(response);
                try {
                    JSONObject o=new JSONObject(response);
                    String msg=o.optString("msg");
                    String data=o.optString("data");
                    if (o.optInt("code")==1){
                    }else{
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                initCount();
            }
        });
    }


    /**
     * Adapter over the outer list field; it keeps no data of its own, so after
     * notifyDataSetChanged it shows whatever list currently holds.
     */
    public class MyRecyclerAdapter<T> extends RecyclerView.Adapter<MyRecycleHolder> {
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the item root's XML layout params are not applied;
            // the holder and onBindViewHolder size the views in code.
            View view = LayoutInflater.from(ShopActivity.this).inflate(R.layout.item_shop_list, null, false);
            return new MyRecycleHolder(viewType, view);
        }

        @Override
        public int getItemCount() {
            return list.length();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(MyRecycleHolder holder, int position) {
            // Each row is cast to a JSONObject and its fields are read with opt methods, so a
            // missing name, desc or price shows as an empty string.
            final JSONObject opt = (JSONObject) list.opt(position);
            // Type "1" items get a square image wwhh/2 on each side; other types get a wider
            // wwhh/3*2 by wwhh/2. With wwhh = 525, integer division gives 262x262 against 350x262.
            if ("1".equals(opt.optString("type"))){
                holder.image.setLayoutParams(new LinearLayout.LayoutParams(wwhh/2,wwhh/2));
            }else{
                holder.image.setLayoutParams(new LinearLayout.LayoutParams(wwhh/3*2,wwhh/2));
            }
            holder.itemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request is sent only after the user confirms in the yes/no
                    // dialog; the final opt captured here supplies this row's pid and type.
                    showYesNo(CsUtil.getString(R.string.dialog_delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shop(opt.optString("pid"),opt.optString("type"));
                        }
                    });

                }
            });
            // The cover path goes through HttpUrl.photo, and R.mipmap.default_image is passed
            // along with it to CsUtil.setGlideImage.
            CsUtil.setGlideImage(HttpUrl.photo(opt.optString("cover")), R.mipmap.default_image, holder.image);
            holder.name.setText(opt.optString("name"));
            holder.des.setText(opt.optString("desc"));
            holder.money.setText(opt.optString("price"));
        }
    }

    /**
     * Holder that looks up each item view once; its int argument is the view type, always 0 from
     * getItemViewType.
     */
    public class MyRecycleHolder extends RecyclerView.ViewHolder {
        LinearLayout itemClick;
        LinearLayout ll;
        TextView name;
        TextView des;
        TextView money;
        ImageView image;
        ImageView del;

        public MyRecycleHolder(int i, View view) {
            super(view);
            getholder(i, view);
        }

        public void getholder(int i, View view) {
            itemClick = (LinearLayout) view.findViewById(R.id.itemClick);
            ll = (LinearLayout) view.findViewById(R.id.shop_imagell);
            name = (TextView) view.findViewById(R.id.shop_name);
            des = (TextView) view.findViewById(R.id.shop_des);
            money = (TextView) view.findViewById(R.id.shop_money);
            image = (ImageView) view.findViewById(R.id.shop_image);
            del = (ImageView) view.findViewById(R.id.shop_del);
            // The image container always takes the wider wwhh/3*2 by wwhh/2 size and centres its
            // child, so a narrower type-1 image sits centred inside it.
            ll.setLayoutParams(new LinearLayout.LayoutParams(wwhh/3*2,wwhh/2));
            ll.setGravity(Gravity.CENTER);
        }
    }

}
