/*
 * Shows a shop screen with two tabs, courses (left) and materials (right), that share one
 * RecyclerView, plus a cart badge. onCreateView builds the view once and starts three POST
 * requests: the course list, the material list and the cart. Each callback updates shared state
 * (left, right, or left_ids and right_ids) and then calls showView or showCount, and both of those
 * end in adapter.notifyDataSetChanged. The adapter reads isLeft on every call to choose the list,
 * row layout and binding, so any change to isLeft must be followed by a refresh. Row buttons add
 * an item to the cart, buy it, or open the cart, depending on whether the cart already holds its
 * id.
 */
package com.eldero.teacher.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.teacher.R;
import com.eldero.teacher.activities.LoginActivity;
import com.eldero.teacher.activities.MainActivity;
import com.eldero.teacher.activities.PayActivity;
import com.eldero.teacher.activities.PushWebActivity;
import com.eldero.teacher.activities.ShopActivity;
import com.eldero.teacher.application.BaseFragment;
import com.eldero.teacher.beans.HttpUrl;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.OkUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Switching tabs, clicking the cart and all row actions go through isLeft, so a request's "type"
 * parameter and the list shown always follow the tab that is current when the action runs.
 */
public class ClassFragment extends BaseFragment implements View.OnClickListener {
    private Activity ctx;
    private View layout;
    /**
     * Half the screen width in pixels, set in initView. Row images are sized from it when each
     * holder is built.
     */
    private int wwhh;
    /**
     * True while the course tab is selected. It selects the list in the adapter, the request type
     * in buy and shop, and which list onResume reloads.
     */
    private boolean isLeft = true;
    /**
     * Course and material rows as returned by the server. They are replaced whole on each
     * successful response and start empty, so the adapter can read their length before any request
     * finishes.
     */
    private JSONArray left = new JSONArray();
    private JSONArray right = new JSONArray();
    /**
     * Cart product ids, split by cart item type, that initCount fills. Their combined size is the
     * badge number, and the buy button checks them per tab.
     */
    private ArrayList<String> left_ids = new ArrayList<>();
    private ArrayList<String> right_ids = new ArrayList<>();
    private TextView main_title1, main_title2, list_empty, class_count;
    private FrameLayout class_right;
    private RecyclerView list_recycler;
    /**
     * Created with the fragment rather than the view, so it survives when the cached layout is
     * reused.
     */
    MyRecyclerAdapter adapter = new MyRecyclerAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in a field and reused when the view is created again, so
        // lists and listeners are set up only once per fragment instance.
        if (layout == null) {
            ctx = getActivity();
            // Inflated with no parent, since the container attaches the returned view itself.
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_class, null);
            initView();
            initLeft();
            initRight();
            initCount();
        } else {
            // A reused layout may still be attached to its previous parent. A view can have only
            // one parent, so it is removed before being returned.
            ViewGroup vg = (ViewGroup) layout.getParent();
            if (vg != null) {
                vg.removeView(layout);
            }
        }
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the current tab's list is reloaded. On the first show this repeats the request that
        // onCreateView just started for that tab.
        if (isLeft) initLeft();
        else initRight();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1234) {
            //从登录或购物车页面回来 请求购物车 刷新购物车角标数
            initCount();
        }
    }

    private void initView() {
        // Display width in pixels, halved. For example, a 1080 px wide screen gives 540.
        wwhh = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        wwhh /= 2;
        main_title1 = layout.findViewById(R.id.main_title1);
        main_title2 = layout.findViewById(R.id.main_title2);
        class_count = layout.findViewById(R.id.class_count);
        list_empty = layout.findViewById(R.id.list_empty);
        class_right = layout.findViewById(R.id.class_right);
        main_title1.setOnClickListener(this);
        main_title2.setOnClickListener(this);
        class_right.setOnClickListener(this);

        //左右两个标签共用一个列表 按当前标签显示课程或资料
        list_recycler = layout.findViewById(R.id.list_recycler);
        list_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        list_recycler.setAdapter(adapter);
        // Draws the tab state and empty indicator while both lists are still empty, so the empty
        // label shows until a response arrives.
        showView();
        showCount();
    }

    /**
     * Styles the selected tab as bigger white text and the other as smaller button-colored text.
     * It shows list_empty when the current tab's array has no rows, and finishes through
     * showCount, which refreshes the adapter.
     */
    private void showView() {
        TextView tv , tvv ;
        if (isLeft){
            tv = main_title1;tvv = main_title2;
            // Counts only the current tab's array. The empty label does not depend on the other
            // tab's data.
            if (left.length() < 1) {
                list_empty.setVisibility(View.VISIBLE);
            } else {
                list_empty.setVisibility(View.GONE);
            }
        }else {
            tv = main_title2;tvv = main_title1;
            if (right.length() < 1) {
                list_empty.setVisibility(View.VISIBLE);
            } else {
                list_empty.setVisibility(View.GONE);
            }
        }
        // setSelected lets any state-list drawables on the titles follow the tab as well.
        tv.setSelected(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, CsUtil.getDimension(R.dimen.item_bigsize));
        tv.setTextColor(CsUtil.getColor(R.color.main_white));
        tvv.setSelected(false);
        tvv.setTextSize(TypedValue.COMPLEX_UNIT_PX, CsUtil.getDimension(R.dimen.item_titlesize));
        tvv.setTextColor(CsUtil.getColor(R.color.main_button));
        showCount();
    }

    /**
     * Updates the cart badge from both id lists and then refreshes the list. For example, 2 course
     * ids and 1 material id show "3".
     */
    private void showCount(){
        if (left_ids.size() + right_ids.size() > 0) {
            class_count.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout when the cart is
            // empty.
            class_count.setVisibility(View.INVISIBLE);
        }
        // The text is set even when the badge is hidden, so it is current as soon as it becomes
        // visible.
        class_count.setText("" + (left_ids.size() + right_ids.size()));
        adapter.notifyDataSetChanged();
    }

    /**
     * Loads the course list. Only code 1 with a JSON array in "data" replaces left. Other codes
     * show the server's msg if it has one, and unparsable responses show a service error. In every
     * case the old list is kept.
     */
    private void initLeft() {
        OkUtil.postAsyn("https://shop-api.example/api/home/shop/course", new HashMap<String, String>(), new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                left = new JSONArray();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String msg = json.optString("msg");
                    String data = json.optString("data");
                    // "data" is read as a string and parsed again, because the server may send
                    // either an object or an array there. Only the array form is used as the list.
                    if (json.optInt("code") == 1) {
                        Object obj = new JSONTokener(data).nextValue();
                        if (obj instanceof JSONObject) {
                            JSONObject obj_data = (JSONObject) obj;
                        } else if (obj instanceof JSONArray) {
                            JSONArray array_data = (JSONArray) obj;
                            left = array_data;
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                // Guards showView and the adapter against a null list before redrawing.
                if (left == null) left = new JSONArray();
                showView();
            }
        });
    }

    /**
     * Loads the material list the same way initLeft loads courses, storing a JSON array in "data"
     * into right and then redrawing through showView.
     */
    private void initRight() {
        OkUtil.postAsyn("https://shop-api.example/api/home/shop/material", new HashMap<String, String>(), new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                right = new JSONArray();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String response) {
                // Logs the raw response through CsUtil before parsing it.
                CsUtil.e("BookList:" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    String msg = json.optString("msg");
                    String data = json.optString("data");
                    if (json.optInt("code") == 1) {
                        Object obj = new JSONTokener(data).nextValue();
                        if (obj instanceof JSONObject) {
                            JSONObject obj_data = (JSONObject) obj;
                        } else if (obj instanceof JSONArray) {
                            JSONArray array_data = (JSONArray) obj;
                            right = array_data;
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                if (right == null) right = new JSONArray();
                showView();
            }
        });
    }

    /**
     * Loads the cart and splits its items into course and material ids for the badge and the
     * buy-button check. It is called on creation, after returning with request code 1234, and
     * after each add-to-cart attempt.
     */
    private void initCount() {
        OkUtil.postAsyn("https://shop-api.example/api/home/shop/cart", new HashMap<String, String>(), new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                showCount();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String msg = json.optString("msg");
                    String data = json.optString("data");
                    if (json.optInt("code") == 1) {
                        Object obj = new JSONTokener(data).nextValue();
                        if (obj instanceof JSONObject) {
                            JSONObject obj_data = (JSONObject) obj;
                        } else if (obj instanceof JSONArray) {
                            JSONArray array_data = (JSONArray) obj;
                            // The lists are cleared only once a successful array arrives. On
                            // failure, a non-array or a bad code, the previous ids remain and the
                            // badge shows the old count.
                            left_ids.clear();
                            right_ids.clear();
                            for (int i = 0; i < array_data.length(); i++) {
                                JSONObject item = array_data.optJSONObject(i);
                                // Cart items without a pid are skipped, so they count toward
                                // neither the badge nor the buy check.
                                if (TextUtils.isEmpty(item.optString("pid")))
                                    continue;
                                // Type "1" marks a material and goes to right_ids. Any other
                                // value, including a missing one, counts as a course.
                                if ("1".equals(item.optString("type"))) {
                                    right_ids.add(item.optString("pid"));
                                } else {
                                    left_ids.add(item.optString("pid"));
                                }
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                        }
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                // Runs after success and after failure alike, so the badge and list always redraw
                // once the response is handled.
                showCount();
            }
        });
    }

    /**
     * Creates an order for one item and, on success, opens the payment screen with the returned
     * "data" as order_id and isFirst set to true. A loading dialog is shown until the response
     * arrives.
     */
    private void buy(final String id) {
        ((MainActivity) getActivity()).showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // The type sent matches the current tab: 0 for a course and 1 for a material, the same
        // coding that shop uses.
        if (isLeft) {
            params.put("type", "0");
        } else {
            params.put("type", "1");
        }
        OkUtil.postAsyn("https://shop-api.example/api/home/shop/buy", params, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The response can arrive after the fragment has left its activity. Returning
                // early avoids casting or starting activities on a null activity.
                if (getActivity() == null) return;
                ((MainActivity) getActivity()).closeDialog();
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
            }

            @Override
            public void onResponse(String response) {
                if (getActivity() == null) return;
                ((MainActivity) getActivity()).closeDialog();
                CsUtil.e("ShopBuy: " + response);
                try {
                    JSONObject json = new JSONObject(response);
                    String msg = json.optString("msg");
                    String data = json.optString("data");
                    if (json.optInt("code") == 1) {
                        // "data" is passed through as a string without checking it. An empty value
                        // still opens the payment screen.
                        startActivity(new Intent(getActivity(), PayActivity.class)
                                .putExtra("order_id", data).putExtra("isFirst", true));
                    } else {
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
     * Adds an item to the cart with the tab's type. If isJump is true and the add succeeds, the
     * cart opens with request code 1234. The adapter's add button passes false, so that path only
     * refreshes the ids.
     */
    private void shop(final String id, final boolean isJump) {
        ((MainActivity) getActivity()).showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        //type 是否是1 是资料--1 是课程--0
        if (isLeft) {
            params.put("type", "0");
        } else {
            params.put("type", "1");
        }
        OkUtil.postAsyn("https://shop-api.example/api/home/shop/add_cart", params, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() == null) return;
                ((MainActivity) getActivity()).closeDialog();
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                // The cart is reloaded even after a network error, so the badge and buy checks
                // match the server and not a guess.
                initCount();
            }

            @Override
            public void onResponse(String response) {
                if (getActivity() == null) return;
                ((MainActivity) getActivity()).closeDialog();
                CsUtil.e(response);
                try {
                    JSONObject json = new JSONObject(response);
                    String msg = json.optString("msg");
                    String data = json.optString("data");
                    if (json.optInt("code") == 1) {
                        // With isJump false, a successful add gives no visible result except the
                        // updated badge from initCount below.
                        if (isJump)
                            startActivityForResult(new Intent(getActivity(), ShopActivity.class), 1234);
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                // Reloading the cart here fills left_ids or right_ids, so a later tap on buy for
                // this item opens the cart instead of creating an order.
                initCount();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.class_right:
                // Without the stored login flag, the user is asked to log in first. The cart and
                // login screens are opened with code 1234 so the cart count refreshes on return.
                if (SharedpUtil.getBoolean(KeyBean.ls, false))
                    startActivityForResult(new Intent(getActivity(), ShopActivity.class), 1234);
                else
                    ((MainActivity) getActivity()).showYesNo(CsUtil.getString(R.string.please_login), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainActivity) getActivity()).closeDialog();
                            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1234);
                        }
                    });
                break;
            case R.id.main_title1:
                // Tapping the tab that is already selected does nothing. Otherwise, flipping
                // isLeft and calling showView switches the list, because showView ends in
                // notifyDataSetChanged.
                if (!isLeft) {
                    isLeft = true;
                    showView();
                }
                break;
            case R.id.main_title2:
                if (isLeft) {
                    isLeft = false;
                    showView();
                }
                break;
        }
    }

    /**
     * Shows left or right depending on isLeft, with one view type per tab. Its type parameter is
     * not used anywhere.
     */
    public class MyRecyclerAdapter<T> extends RecyclerView.Adapter<MyRecycleHolder> {
        @Override
        public MyRecycleHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view;
            // View type 0 (course tab) uses the class row layout, and any other type uses the book
            // row layout. The holder binds its fields by the same type.
            if (viewType == 0) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_class_list, null, false);

            } else {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_book_list, null, false);
            }
            return new MyRecycleHolder(viewType, view);
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the current tab's array, so it stays correct only
            // while each change to isLeft or to the arrays is followed by a refresh.
            if (isLeft) return left.length();
            return right.length();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type changes with the tab, so RecyclerView never rebinds a course-row
            // holder with a material row or the reverse.
            if (isLeft) return 0;
            return 1;
        }

        @Override
        public void onBindViewHolder(MyRecycleHolder viewHolder, int position) {
            JSONObject item;
            // optJSONObject returns null for a non-object entry. The next line reads from item
            // without checking for that.
            if (isLeft) item = left.optJSONObject(position);
            else item = right.optJSONObject(position);
            final String id = item.optString("id");

            viewHolder.itemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // The add button calls shop without opening the cart. The tab type is taken from
            // isLeft when the click happens, not when the row was bound.
            viewHolder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shop(id, false);
                }
            });
            viewHolder.buy.setOnClickListener(new View.OnClickListener() {  //点击在购买
                @Override
                public void onClick(View v) {
                    // The buy button goes to the cart instead of buying when the cart already
                    // holds this id for the current tab. This relies on left_ids and right_ids
                    // being filled by initCount, which runs again when the cart returns (1234).
                    if ( (isLeft && left_ids.contains(id))|| (!isLeft && right_ids.contains(id))) { //确认 购物车中存在此id
                        startActivityForResult(new Intent(getActivity(), ShopActivity.class), 1234);
                    } else {
                        buy(id);
                    }
                }
            });
            // Course rows use thumbnail, name, app_desc and price. Material rows use cover, name,
            // publish and price. Only course holders have the ask and continue buttons.
            if (isLeft) {
                CsUtil.setGlideImage(HttpUrl.photo(item.optString("thumbnail")), R.mipmap.default_image, viewHolder.image);
                viewHolder.name.setText(item.optString("name"));
                viewHolder.name.setVisibility(View.VISIBLE);
                viewHolder.des.setText(item.optString("app_desc"));
                viewHolder.time.setText(item.optString("price"));
                // Both buttons are hidden first because holders are recycled. Each row then shows
                // only the buttons its is_pay value calls for.
                viewHolder.ask.setVisibility(View.GONE);
                viewHolder.continu.setVisibility(View.GONE);
                // A paid course swaps buy for a continue button that asks MainActivity to show
                // video. An unpaid course shows buy and ask, and ask opens the web page screen.
                if ("1".equals(item.optString("is_pay"))) {     //判断是否已购买 已购买为1
                    viewHolder.buy.setVisibility(View.GONE);
                    viewHolder.continu.setVisibility(View.VISIBLE);
                    viewHolder.continu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainActivity) getActivity()).showVideo();
                        }
                    });
                }else{
                    viewHolder.buy.setVisibility(View.VISIBLE);
                    viewHolder.ask.setVisibility(View.VISIBLE);
                    viewHolder.ask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { //点击询问 跳转网页
                            startActivity(new Intent(getActivity(), PushWebActivity.class));
                        }
                    });
                }
            } else {
                CsUtil.setGlideImage(HttpUrl.photo(item.optString("cover")), R.mipmap.default_image, viewHolder.image);
                // The 1-based position is added to the material name. For example, the third row
                // shows its name followed by 3.
                viewHolder.name.setText(item.optString("name") + (position+1));
                viewHolder.des.setText(item.optString("publish"));
                viewHolder.time.setText(item.optString("price"));
            }
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

    }

    /**
     * Holds row views for both layouts. Fields that only the course layout has (moneyll, miss,
     * ask, continu) stay null in material holders.
     */
    public class MyRecycleHolder extends RecyclerView.ViewHolder {
        LinearLayout itemClick;
        TextView name;
        ImageView image;
        TextView des;
        LinearLayout moneyll;
        TextView time;
        ImageView add;
        TextView buy;
        TextView ask;
        TextView continu;
        LinearLayout miss;
        View line;

        public MyRecycleHolder(int ViewType, View itemView) {
            super(itemView);
            getholder(ViewType, itemView);
        }

        //按类型绑定控件
        public void getholder(int viewtype, View view) {
            // itemClick and the line view are looked up in both layouts under the same ids.
            itemClick = view.findViewById(R.id.itemClick);
            line = view.findViewById(R.id.list_line);
            if (viewtype == 0) {
                name = view.findViewById(R.id.class_name);
                des = view.findViewById(R.id.class_des);
                image = view.findViewById(R.id.class_image);
                // The course image is two thirds of half the screen width wide and half of it
                // tall. With wwhh 540, integer division gives 540/3*2 = 360 by 270 px.
                LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(wwhh / 3 * 2, wwhh / 2);
                image.setLayoutParams(llparams);
                moneyll = view.findViewById(R.id.class_moneyll);
                time = view.findViewById(R.id.class_money);
                add = view.findViewById(R.id.class_add);
                miss = view.findViewById(R.id.class_miss);
                buy = view.findViewById(R.id.class_buy);
                ask = view.findViewById(R.id.class_ask);
                continu = view.findViewById(R.id.class_continue);
                moneyll.setVisibility(View.VISIBLE);
                miss.setVisibility(View.VISIBLE);
            } else {
                image = view.findViewById(R.id.book_image);
                name = view.findViewById(R.id.book_name);
                des = view.findViewById(R.id.book_des);
                time = view.findViewById(R.id.book_money);
                add = view.findViewById(R.id.book_add);
                buy = view.findViewById(R.id.book_buy);
                // The material image is a square half of wwhh on each side, for example 270 by 270
                // px when wwhh is 540.
                LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(wwhh / 2, wwhh / 2);
                image.setLayoutParams(llparams);
            }
        }
    }


}
