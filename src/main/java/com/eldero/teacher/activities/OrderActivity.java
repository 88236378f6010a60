/*
 * Shows two lists of the user's orders, fetched from a server, and switches between them with two
 * title tabs. initLeft and initRight each post a different order_status value to the same endpoint
 * and store the returned array in left or right. The adapter reads whichever array isLeft selects,
 * so that flag is shared state across tab clicks, pull-to-refresh and row binding. showView
 * restyles the tabs and redraws the list, and tapping a row opens PayActivity with that order's
 * id.
 */
package com.eldero.teacher.activities;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.cs.smart.SmartRefreshLayout;
import com.eldero.cs.smart.api.RefreshLayout;
import com.eldero.cs.smart.listener.OnLoadmoreListener;
import com.eldero.cs.smart.listener.OnRefreshListener;
import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.utils.CsUtil;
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

public class OrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by ViewUtils.inject in onCreate and stay null until it runs.
     */
    @ViewInject(R.id.main_statuTop) View main_statuTop;
    @ViewInject(R.id.study_left) LinearLayout study_left;
    @ViewInject(R.id.study_title1) TextView study_title1;
    @ViewInject(R.id.study_title2) TextView study_title2;

    @ViewInject(R.id.list_smart) SmartRefreshLayout list_smart;
    @ViewInject(R.id.list_recycler) RecyclerView list_recycler;
    @ViewInject(R.id.list_ll) LinearLayout list_ll;

    /**
     * Half the screen width after subtracting 30 px; for example, 1080 px wide gives (1080-30)/2 =
     * 525.
     */
    private int itemWidth;
    /**
     * True while the first tab is selected; it picks which request a pull-to-refresh sends and
     * which array the adapter shows.
     */
    private boolean isLeft=true;
    /**
     * Both arrays start empty, so getItemCount returns 0 instead of failing before any response
     * arrives.
     */
    private JSONArray left=new JSONArray(), right=new JSONArray();

    MyRecyclerAdapter adapter=new MyRecyclerAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Injection must come after setContentView because it looks the views up in the inflated
        // layout; otherwise every injected field stays null and initView throws.
        ViewUtils.inject(this);
        setStatuTop(main_statuTop);
        setStatuDark(this, true);

        // initView runs first so the refresh listener and adapter are attached before either
        // request is sent.
        initView();
        initLeft();
        initRight();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads both lists every time the activity returns to the foreground, for example after
        // the payment screen opened from a row closes.
        initLeft();
        initRight();
    }

    private void initView() {
        itemWidth=getWindowManager().getDefaultDisplay().getWidth();
        itemWidth=(itemWidth-30)/2;
        study_left.setOnClickListener(this);
        study_title1.setOnClickListener(this);
        study_title2.setOnClickListener(this);

        list_smart.setEnableHeaderTranslationContent(false);
        // A pull reloads only the visible tab; the matching request's callback ends the refresh
        // animation.
        list_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (isLeft) {
                    initLeft();
                }else {
                    initRight();
                }
            }
        });
        list_smart.setEnableRefresh(true);
        list_smart.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });
        // Load-more is switched off, so the empty listener above is never triggered.
        list_smart.setEnableLoadmore(false);
        list_recycler.setLayoutManager(new LinearLayoutManager(this));
        list_recycler.setAdapter(adapter);
        showView();
    }

    private void showView() {
        TextView bigView, smallView;
        // The selected tab gets the large white style and the other gets the smaller
        // button-coloured style.
        if (isLeft) {
            bigView=study_title1;
            smallView=study_title2;
        }else {
            bigView=study_title2;
            smallView=study_title1;
        }
        bigView.setSelected(true);
        // COMPLEX_UNIT_PX makes the dimension value be applied as raw pixels.
        bigView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CsUtil.getDimension(R.dimen.item_bigsize));
        bigView.setTextColor(CsUtil.getColor(R.color.main_white));
        smallView.setSelected(false);
        smallView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CsUtil.getDimension(R.dimen.item_titlesize));
        smallView.setTextColor(CsUtil.getColor(R.color.main_button));
        // Changing isLeft swaps the backing array, so the list must be told to redraw because the
        // adapter reads the array live.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Hides any open soft keyboard before acting on the tap.
        InputMethodManager mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(study_left.getWindowToken(), 0);
        switch (v.getId()) {
            case R.id.study_left:
                finish();
                break;
            case R.id.study_title1:
                // Does nothing when the tab is already selected, which avoids a needless redraw.
                if (!isLeft) {
                    isLeft=true;
                    showView();
                }
                break;
            case R.id.study_title2:
                if (isLeft) {
                    isLeft=false;
                    showView();
                }
                break;
        }
    }

    /**
     * Holds no data of its own; every call reads left or right through isLeft, so the flag, the
     * arrays and notifyDataSetChanged must change together.
     */
    public class MyRecyclerAdapter<T> extends RecyclerView.Adapter<MyRecycleHolder>{
        @Override
        public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(OrderActivity.this).inflate(R.layout.item_order_list, parent, false);
            return new MyRecycleHolder(viewType, view);
        }
        @Override
        public int getItemViewType(int position) {
            return 0;
        }
        @Override
        public int getItemCount() {
            if (isLeft)
                return left.length();
            else
                return right.length();
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(MyRecycleHolder holder, int position) {
            JSONObject subobj;
            // only the left tab's orders get a pay button
            if (isLeft) {
                holder.pay.setVisibility(View.VISIBLE);
                // The position always lies below the length of the same array that getItemCount
                // reported, so the lookup finds an object.
                subobj=left.optJSONObject(position);
            }else {
                holder.pay.setVisibility(View.GONE);
                subobj=right.optJSONObject(position);
            }
            final JSONObject orderFinal = subobj;
            // The listener is replaced on every bind, so a recycled row always opens the order it
            // currently shows.
            holder.itemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(OrderActivity.this, PayActivity.class).putExtra("order_id", orderFinal.optString("order_id")));
                }
            });

            // The label is built from the first child entry and the price. For example, child
            // [{classify:"Math",name:"A"}] with order_price "30" gives "Math-A ￥30"; with no child
            // array it gives just " ￥30".
            String title="";
            JSONArray subarr=subobj.optJSONArray("child");
            if (subarr!=null && subarr.length()>0) {
                title=subarr.optJSONObject(0).optString("classify")+"-";
                title+=subarr.optJSONObject(0).optString("name");
            }
            title+=" ￥"+subobj.optString("order_price");
            holder.name.setText(title);
        }

    }
    /**
     * Caches the item's views once per holder so binding does not repeat the lookups.
     */
    public class MyRecycleHolder extends RecyclerView.ViewHolder {
        LinearLayout itemClick, ll;
        TextView name, pay;
        public MyRecycleHolder(int viewType, View itemView) {
            super(itemView);
            getholder(viewType, itemView);
        }


        /**
         * Looks the ids up inside the item_order_list layout inflated for this row.
         */
        public void getholder(int viewType, View itemView) {
            itemClick=itemView.findViewById(R.id.itemClick);
            ll=itemView.findViewById(R.id.list_ll);
            name=itemView.findViewById(R.id.order_text);
            pay=itemView.findViewById(R.id.order_pay);
        }
    }

    /**
     * Requests the orders for status value "2" and stores them in left.
     */
    private void initLeft() {
        Map<String,String> map=new HashMap<>();
        map.put("order_status", "2");
        OkUtil.postAsyn("https://orders.example/api/home/users/order", map, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network failure the list is emptied rather than left showing old rows, and
                // any running refresh is stopped.
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                left=new JSONArray();
                adapter.notifyDataSetChanged();
                // The check is needed because this request also runs from onCreate and onResume,
                // when no pull is in progress.
                if (list_smart.isRefreshing()) {
                    list_smart.finishRefresh();
                }
            }
            @Override
            public void onResponse(String response) {
                CsUtil.e(response);
                try {
                    JSONObject obj=new JSONObject(response);
                    String msg=obj.optString("msg");
                    String data=obj.optString("data");
                    // A code of 1 counts as success. The data field was read as a string, so
                    // JSONTokener re-parses it, and only an array result replaces left.
                    if (obj.optInt("code")==1) {
                        Object jsonObject = new JSONTokener(data).nextValue();
                        if (jsonObject instanceof JSONObject) {
                            JSONObject subobj = (JSONObject) jsonObject;

                        }else if (jsonObject instanceof JSONArray) {
                            JSONArray subarr = (JSONArray) jsonObject;
                            left=subarr;
                        }
                    }else if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToastN(msg);
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                // This keeps left non-null so getItemCount can always call length on it.
                if (left==null) {
                    left=new JSONArray();
                }
                // The list redraws after every response, even when left did not change, and the
                // spinner ends either way.
                adapter.notifyDataSetChanged();
                if (list_smart.isRefreshing()) {
                    list_smart.finishRefresh();
                }

            }
        });
    }
    /**
     * Mirrors initLeft, but sends status value "1" and writes right. Failure, empty-message and
     * parse-error handling are the same.
     */
    private void initRight() {
        Map<String,String> map=new HashMap<>();
        map.put("order_status", "1");
        OkUtil.postAsyn("https://orders.example/api/home/users/order", map, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                right=new JSONArray();
                adapter.notifyDataSetChanged();
                if (list_smart.isRefreshing()) {
                    list_smart.finishRefresh();
                }
            }
            @Override
            public void onResponse(String response) {
                CsUtil.e(response);
                try {
                    JSONObject obj=new JSONObject(response);
                    String msg=obj.optString("msg");
                    String data=obj.optString("data");
                    if (obj.optInt("code")==1) {
                        // As in initLeft, the data string is re-parsed, and only an array result
                        // replaces right.
                        Object jsonObject = new JSONTokener(data).nextValue();
                        if (jsonObject instanceof JSONObject) {
                            JSONObject subobj = (JSONObject) jsonObject;

                        }else if (jsonObject instanceof JSONArray) {
                            JSONArray subarr = (JSONArray) jsonObject;
                            right=subarr;
                        }
                    }else if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToastN(msg);
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                // This keeps right non-null so getItemCount can read its length when the second
                // tab is shown.
                if (right==null) {
                    right=new JSONArray();
                }
                adapter.notifyDataSetChanged();
                if (list_smart.isRefreshing()) {
                    list_smart.finishRefresh();
                }

            }
        });
    }
}
