/*
 * Shows a two-tab shop screen with courses on the first tab and teaching materials on the second,
 * both in one RecyclerView. Its adapter reads the isLeft flag to pick which JSONArray and which
 * row layout to use. onCreate fills the injected views, sets up the list and the refresh header,
 * then starts three asynchronous POSTs that load the course list, the material list and the cart.
 * The cart response fills two id lists that drive the badge count and decide whether a row's buy
 * button opens the cart or places an order. Adding or buying posts the row id with type "0" for a
 * course or "1" for a material, and every add reloads the cart.
 */
package com.eldero.teacher.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.cs.smart.SmartRefreshLayout;
import com.eldero.cs.smart.api.RefreshLayout;
import com.eldero.cs.smart.listener.OnRefreshListener;
import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.beans.HttpUrl;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.OkUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 课程列表
 */
public class ClassListActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.study_title1) TextView study_title1; @ViewInject(R.id.study_title2) TextView study_title2; //文字
    @ViewInject(R.id.study_left) LinearLayout study_left; //返回
    @ViewInject(R.id.study_right) LinearLayout study_right; @ViewInject(R.id.study_count) TextView study_count; //购物车
    @ViewInject(R.id.study_ll) LinearLayout study_ll; //标题
    @ViewInject(R.id.study_empty) TextView study_empty; //空白提示
    @ViewInject(R.id.study_smart) SmartRefreshLayout study_smart; @ViewInject(R.id.study_recycler) RecyclerView study_recycler; //刷新和列表

    /**
     * wwhh holds half the screen width in pixels; initView sets it once and the holders use it to
     * size row images. isLeft is true while the course tab is shown, and the adapter, the refresh
     * callback and the cart requests all read it.
     */
    private int wwhh; private boolean isLeft = true; //左右

    /**
     * These hold the pid values of cart entries, split by entry type in initCount, and are
     * replaced on each successful cart reload.
     */
    private ArrayList<String> left_ids = new ArrayList<>(); private ArrayList<String> right_ids = new ArrayList<>(); //购物车数量
    /**
     * The last lists returned for courses and materials; a successful response replaces each one
     * whole, and a network error empties it.
     */
    private JSONArray left = new JSONArray(); private JSONArray right = new JSONArray();
    /**
     * Created at field initialization so initView can attach it and showCount can notify it before
     * any data has arrived.
     */
    MyRecyclerAdapter adapter = new MyRecyclerAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ViewUtils.inject must run after setContentView and before any @ViewInject field is
        // touched, since it fills those fields from the inflated layout.
        super.onCreate(savedInstanceState); setContentView(R.layout.activity_studylist); ViewUtils.inject(this);
        // initView has to come before the three requests, because their callbacks notify the
        // adapter and the refresh layout that initView wires up. The requests run independently,
        // so the lists and the badge may fill in any order.
        setStatuTop(study_ll); setStatuDark(this, true); initView(); initLeft(); initRight(); initCount(); //状态栏和数据
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView(){
        // Example: a display 1080 pixels wide gives wwhh = 540.
        wwhh = getWindowManager().getDefaultDisplay().getWidth(); wwhh = wwhh/2; //半屏宽度
        study_right.setVisibility(View.VISIBLE); study_title1.setText(CsUtil.getString(R.string.course)); study_title2.setText(CsUtil.getString(R.string.subject)); //文字和显示
        study_empty.setVisibility(View.GONE); //隐藏空白提示
        study_left.setOnClickListener(this); study_right.setOnClickListener(this); //跳转
        study_title1.setOnClickListener(this); study_title2.setOnClickListener(this); //切换
        // Pull to refresh reloads only the tab in view; the other tab's list and the cart count
        // keep their current data.
        study_smart.setEnableHeaderTranslationContent(false); study_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout){ if(isLeft) initLeft(); else initRight(); }}); //回调
        study_smart.setEnableRefresh(true); study_smart.setEnableLoadmore(false); //刷新
        // showView styles the titles for the starting state, isLeft = true.
        study_recycler.setLayoutManager(new LinearLayoutManager(this)); study_recycler.setAdapter(adapter); showView(); //列表
    }

    private void showView(){ //显示
        TextView bigView;TextView smallView;
        if(isLeft){bigView = study_title1;smallView = study_title2;}
        else      {bigView = study_title2;smallView = study_title1;}
        // The active title is marked selected and drawn at the larger dimension in white; the
        // other title gets the title size in the button color. Both sizes are applied as pixel
        // values (COMPLEX_UNIT_PX).
        bigView.setSelected(true); bigView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CsUtil.getDimension(R.dimen.item_bigsize));
        bigView.setTextColor(CsUtil.getColor(R.color.main_white));
        smallView.setSelected(false); smallView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CsUtil.getDimension(R.dimen.item_titlesize)); smallView.setTextColor(CsUtil.getColor(R.color.main_button));
        // showCount ends by notifying the adapter, and that notify is what makes the list switch
        // to the other tab's data and layout after a title click.
        showCount();
    }

    /**
     * The badge shows the total of both cart lists on either tab, and hides when the cart is empty:
     * with 2 courses and 3 materials in the cart, both tabs show 5.
     */
    private void showCount(){ //数量
        if(isLeft){
            if(left_ids.size() + right_ids.size() > 0){study_count.setVisibility(View.VISIBLE);study_count.setText("" + (left_ids.size() + right_ids.size()));
            } else study_count.setVisibility(View.INVISIBLE);}
        else{
            if(left_ids.size() + right_ids.size() > 0){study_count.setVisibility(View.VISIBLE);study_count.setText("" + (left_ids.size() + right_ids.size()));
            } else study_count.setVisibility(View.INVISIBLE);}
        // Redrawing the rows here lets the buy buttons see freshly loaded cart ids and, after a
        // tab switch, the other data set.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The soft keyboard is hidden before any click action runs.
        InputMethodManager imm =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE); imm.hideSoftInputFromWindow(study_title1.getWindowToken(),0);
        switch (v.getId()){
            case R.id.study_left: this.finish(); break; //跳转
            case R.id.study_right: startActivity(new Intent(this, ShopActivity.class)); break; //跳转
            // Clicking the tab already shown does nothing, so showView runs only on a real switch.
            case R.id.study_title1: if(!isLeft){isLeft = true;showView();} break; //切换
            case R.id.study_title2: if(isLeft){isLeft = false;showView();} break; //切换
        }
    }

    /**
     * Reads left or right according to isLeft on every call, so the flag must change together with
     * a notify for the row count and the contents to stay consistent.
     */
    public class MyRecyclerAdapter<T> extends RecyclerView.Adapter<MyRecycleHolder> {
        @Override
        public MyRecycleHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // View type 0 inflates the course row and any other type the material row. The type is
            // also passed to the holder so it looks up the matching ids.
            if (i == 0) {
                View inflate = LayoutInflater.from(ClassListActivity.this).inflate(R.layout.item_class_list, null, false);
                return new MyRecycleHolder(i, inflate);
            } else {
                View inflate = LayoutInflater.from(ClassListActivity.this).inflate(R.layout.item_book_list, null, false);
                return new MyRecycleHolder(i, inflate);}
        }

        @Override
        public int getItemCount() {
            if(isLeft) return left.length();
            else return right.length();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row on a tab shares one type. Switching tabs therefore makes the RecyclerView
            // create fresh holders with the other layout rather than bind material data into
            // course holders.
            if(isLeft) return 0; //切换显示
            else return 1;
        }

        @Override
        public void onBindViewHolder(MyRecycleHolder myRecycleHolder, final int i) { //绑定数据
            JSONObject listitem; if(isLeft) listitem = left.optJSONObject(i); else listitem = right.optJSONObject(i); //数据
            // The id captured here is what add, buy and the cart check use; optString yields an
            // empty string when the row has no id.
            final String id = listitem.optString("id"); //id
            myRecycleHolder.itemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // add passes isJump false, so a successful add stays on this screen and only refreshes
            // the cart.
            myRecycleHolder.add.setOnClickListener(new View.OnClickListener() { //加入
                @Override
                public void onClick(View v) {
                    shop(id, false);
                }
            });
            myRecycleHolder.buy.setOnClickListener(new View.OnClickListener() { //购买
                @Override
                public void onClick(View v) {
                    // An item already in the current tab's cart list opens the cart instead of
                    // creating a new order; otherwise pay posts it directly. Example: with course
                    // id "7" in left_ids, tapping buy on that course opens ShopActivity.
                    if((isLeft && left_ids.contains(id)) || (!isLeft && right_ids.contains(id))){
                        startActivity(new Intent(ClassListActivity.this, ShopActivity.class));
                    } else {
                        pay(id);
                    }
                }
            });
            // Course rows hide ask and continu first because holders are reused, then show one of
            // them according to is_pay. Only this branch touches ask and continu, which the
            // material holder never looks up and leaves null.
            if(isLeft){
                CsUtil.setGlideImage(HttpUrl.photo(listitem.optString("thumbnail")), R.mipmap.default_image, myRecycleHolder.image); myRecycleHolder.name.setText(listitem.optString("name"));
                myRecycleHolder.name.setVisibility(View.VISIBLE); myRecycleHolder.des.setText(listitem.optString("app_desc")); myRecycleHolder.time.setText(listitem.optString("price"));
                myRecycleHolder.ask.setVisibility(View.GONE); myRecycleHolder.continu.setVisibility(View.GONE);
                // A paid course ("1") hides buy and shows continu, which closes this screen. Any
                // other value shows buy plus the ask button, which opens PushWebActivity.
                if("1".equals(listitem.optString("is_pay"))) {
                    myRecycleHolder.buy.setVisibility(View.GONE); myRecycleHolder.continu.setVisibility(View.VISIBLE); //学习
                    myRecycleHolder.continu.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {finish();}});
                } else {
                    myRecycleHolder.buy.setVisibility(View.VISIBLE);
                    myRecycleHolder.ask.setVisibility(View.VISIBLE); //购买和咨询
                    myRecycleHolder.ask.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {startActivity(new Intent(ClassListActivity.this, PushWebActivity.class));}});
                }
            } else {
                // Material rows take their image from cover, their description from publish and
                // their amount from price.
                CsUtil.setGlideImage(HttpUrl.photo(listitem.optString("cover")), R.mipmap.default_image, myRecycleHolder.image); myRecycleHolder.name.setText(listitem.optString("name"));
                myRecycleHolder.des.setText(listitem.optString("publish")); myRecycleHolder.time.setText(listitem.optString("price"));//出版和价格
            }
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Looks up the row's views once per holder; which ids it reads depends on the view type passed
     * in.
     */
    public class MyRecycleHolder extends RecyclerView.ViewHolder {
        ImageView image, add; TextView name, des, time; LinearLayout miss, itemClick, moneyll; View line; TextView ask, continu, buy; //控件
        public MyRecycleHolder(int i, View itemView) {
            super(itemView); getholder(i, itemView);
        }

        public void getholder(int i, View v) { //初始
            // itemClick and list_line are looked up for both layouts; the remaining views depend
            // on the type.
            itemClick = (LinearLayout) v.findViewById(R.id.itemClick); line = v.findViewById(R.id.list_line); //点击和线
            if (i == 0) {
                name = (TextView) v.findViewById(R.id.class_name); des = (TextView) v.findViewById(R.id.class_des); image = (ImageView) v.findViewById(R.id.class_image);
                // The course image is two thirds of wwhh wide and half of it high: with wwhh = 540
                // that is (540/3)*2 = 360 by 270 pixels.
                image.setLayoutParams(new LinearLayout.LayoutParams((wwhh / 3) * 2, wwhh / 2)); miss = (LinearLayout) v.findViewById(R.id.class_miss); moneyll = (LinearLayout) v.findViewById(R.id.class_moneyll);
                time = (TextView) v.findViewById(R.id.class_money); add = (ImageView) v.findViewById(R.id.class_add); buy = (TextView) v.findViewById(R.id.class_buy);
                ask = (TextView) v.findViewById(R.id.class_ask); continu = (TextView) v.findViewById(R.id.class_continue); moneyll.setVisibility(View.VISIBLE); miss.setVisibility(View.VISIBLE);
            } else {
                image = (ImageView) v.findViewById(R.id.book_image); name = (TextView) v.findViewById(R.id.book_name); des = (TextView) v.findViewById(R.id.book_des); time = (TextView) v.findViewById(R.id.book_money);
                // The material image is a square half of wwhh wide, so 270 by 270 for wwhh = 540,
                // with integer division dropping any remainder.
                add = (ImageView) v.findViewById(R.id.book_add); buy = (TextView) v.findViewById(R.id.book_buy); image.setLayoutParams(new LinearLayout.LayoutParams(wwhh / 2, wwhh / 2)); //图
            }
        }
    }

    /**
     * Posts with an empty parameter map. left is replaced only when code is 1 and data parses to a
     * JSON array; any other code shows the server message and keeps the previous list.
     */
    private void initLeft() { //获取课程
        OkUtil.postAsyn("https://shop-api.example/api/home/shop/course", new HashMap(), new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone)); left = new JSONArray(); adapter.notifyDataSetChanged();
                // The refresh header is closed only when it is running, so the same callback
                // serves both the first load and a pull to refresh.
                if(study_smart.isRefreshing()) study_smart.finishRefresh();
                if(study_smart.isLoading()) study_smart.finishLoadmore();
            }

            @Override
            public void onResponse(String response) {
                CsUtil.e("ClassList:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    // optString turns an array value into its JSON text, which JSONTokener parses
                    // back into a value below.
                    String data = jsonObject.optString("data");
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        Object json = new JSONTokener(data).nextValue();
                        if (json instanceof JSONObject) {
                            JSONObject datas = (JSONObject) json;
                        } else if (json instanceof JSONArray) {
                            JSONArray datas = (JSONArray) json;
                            left = datas;
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) ToastUtil.showToastN(msg);
                    }
                } catch (JSONException e) {
                    // Malformed JSON leaves the previous list in place, and the code after the
                    // catch still notifies the adapter and ends the refresh.
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                if(left == null) left = new JSONArray();
                adapter.notifyDataSetChanged(); //刷新
                if(study_smart.isRefreshing()) study_smart.finishRefresh();
                if(study_smart.isLoading()) study_smart.finishLoadmore();
            }
        });
    }

    /**
     * Same flow as initLeft but for the materials list, filling right. Its error branch empties
     * right even while the course tab is shown.
     */
    private void initRight() { //获取教材
        OkUtil.postAsyn("https://shop-api.example/api/home/shop/material", new HashMap(), new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone)); right = new JSONArray(); adapter.notifyDataSetChanged();
                if(study_smart.isRefreshing()) study_smart.finishRefresh();
                if(study_smart.isLoading()) study_smart.finishLoadmore();
            }

            @Override
            public void onResponse(String response) {
                CsUtil.e("BookList:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    String data = jsonObject.optString("data");
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        Object json = new JSONTokener(data).nextValue();
                        if (json instanceof JSONObject) {
                            JSONObject datas = (JSONObject) json;
                        } else if (json instanceof JSONArray) {
                            JSONArray datas = (JSONArray) json;
                            right = datas;
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) ToastUtil.showToastN(msg);
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                if(right == null) right = new JSONArray();
                adapter.notifyDataSetChanged(); //刷新
                if(study_smart.isRefreshing()) study_smart.finishRefresh();
                if(study_smart.isLoading()) study_smart.finishLoadmore();
            }
        });
    }

    /**
     * Rebuilds both cart id lists from the cart response and then redraws the badge; after a
     * network error or a bad response the lists keep their previous contents.
     */
    private void initCount() { //数量
        OkUtil.postAsyn("https://shop-api.example/api/home/shop/cart", new HashMap(), new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone)); showCount();
            }

            @Override
            public void onResponse(String response) {
                CsUtil.e("ShopList:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    String data = jsonObject.optString("data");
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        Object json = new JSONTokener(data).nextValue();
                        if (json instanceof JSONObject) {
                            JSONObject datas = (JSONObject) json;
                        } else if (json instanceof JSONArray) {
                            JSONArray datas = (JSONArray) json;
                            // Both lists are cleared only once a valid array has arrived, so a
                            // failed reload never zeroes the badge.
                            left_ids.clear(); right_ids.clear(); //清空
                            for (int i = 0; i < datas.length(); i++) {//购物车
                                JSONObject item = datas.optJSONObject(i);
                                // Entries without a pid are skipped. An entry with type "1" counts
                                // as a material and any other type as a course: entries typed "1",
                                // "0" and "" give one material id and two course ids, and the
                                // badge shows 3.
                                if(!TextUtils.isEmpty(item.optString("pid"))) {
                                    if("1".equals(item.optString("type"))){
                                        right_ids.add(item.optString("pid"));
                                    } else {
                                        left_ids.add(item.optString("pid"));
                                    }
                                }
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) ToastUtil.showToastN(msg);
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                showCount();
            }
        });
    }

    /**
     * Sends the item id with type "0" for a course or "1" for a material, chosen by the tab shown
     * when the button was tapped. On code 1 the returned data string goes to PayActivity as
     * order_id, with isFirst set to true.
     */
    private void pay(String id) { //购买
        // The loading dialog opened here is closed first thing in both callbacks.
        showLoading();
        Map<String, String> map = new HashMap<>();map.put("id", id); if(isLeft) map.put("type", "0"); else map.put("type", "1");
        OkUtil.postAsyn("https://shop-api.example/api/home/shop/buy", map, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeDialog(); ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
            }

            @Override
            public void onResponse(String response) {
                closeDialog(); CsUtil.e("ShopBuy:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    String data = jsonObject.optString("data");
                    int code = jsonObject.optInt("code");
                    if (code == 1) { //跳转支付
                        startActivity(new Intent(ClassListActivity.this, PayActivity.class).putExtra("order_id", data).putExtra("isFirst", true));
                    } else {
                        if (!TextUtils.isEmpty(msg)) ToastUtil.showToastN(msg);
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
            }
        });
    }

    /**
     * Adds the item to the cart using the same id and type parameters as pay; isJump true would
     * also open the cart after a success.
     */
    private void shop(String id, final boolean isJump) { //加入
        showLoading();
        Map<String, String> map = new HashMap<>();map.put("id", id); if(isLeft) map.put("type", "0"); else map.put("type", "1");
        OkUtil.postAsyn("https://shop-api.example/api/home/shop/add_cart", map, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeDialog(); ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                // The cart is reloaded even after a network error, so the badge reflects the
                // server's cart.
                initCount(); //数量
            }

            @Override
            public void onResponse(String response) {
                closeDialog(); CsUtil.e("ShopAdd:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    String data = jsonObject.optString("data");
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        if(isJump) startActivity(new Intent(ClassListActivity.this, ShopActivity.class));
                    } else {
                        if (!TextUtils.isEmpty(msg)) ToastUtil.showToastN(msg);
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                // Reloading after every response keeps the badge and the cart check in the buy
                // button in step with the server's cart.
                initCount(); //数量
            }
        });
    }
}
