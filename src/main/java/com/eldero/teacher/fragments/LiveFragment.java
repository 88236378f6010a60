/*
 * Shows live video sessions as one scrolling list with three sections in a fixed order: in
 * progress, upcoming, then past. On every resume, initData posts the current type id to the server
 * and replaces the three shared JSON arrays, then refreshes the adapter. The adapter maps each
 * flat list position onto those arrays and shows a section header above the first item of each
 * section. Tapping an in-progress or past item either opens VideoLiveActivity directly or, when
 * live_type is "1", first requires the login flag and then a purchase check through initLive.
 */
package com.eldero.teacher.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.teacher.R;
import com.eldero.teacher.activities.LoginActivity;
import com.eldero.teacher.activities.MainActivity;
import com.eldero.teacher.activities.VideoLiveActivity;
import com.eldero.teacher.application.BaseFragment;
import com.eldero.teacher.beans.HttpUrl;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.DateTimeUtil;
import com.eldero.teacher.utils.OkUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LiveFragment extends BaseFragment {

    /**
     * Inflated once and kept across onCreateView calls, so the view tree and adapter survive when
     * the fragment's view is recreated.
     */
    private View layout;
    private Activity ctx;
    private RecyclerView list_recycler;
    /**
     * Half the screen width less a margin, worked out once in initViews and later used to size
     * each row's image.
     */
    private int itemWidth;

    /**
     * The three section arrays are shared by the network callbacks and the adapter; the callbacks
     * swap in empty arrays in place of null so getItemCount can always call length().
     */
    private JSONArray ing = new JSONArray();
    private JSONArray next = new JSONArray();
    private JSONArray over = new JSONArray();

    MyRecyclerAdapter adapter = new MyRecyclerAdapter();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so a cached layout is detached from its old container
        // before it is returned again.
        if (layout == null) {
            ctx = getActivity();
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_live, null);
            initViews();
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including on return from the login screen, so the list is always
        // re-fetched rather than kept from earlier.
        initData();
    }

    //初始化控件
    private void initViews() {
        itemWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // For example, a 1080-pixel-wide display gives (1080 - 30) / 2 = 525.
        itemWidth = (itemWidth - 30) / 2;

        list_recycler = (RecyclerView) layout.findViewById(R.id.list_recycler);
        list_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        list_recycler.setAdapter(adapter);
    }

    //获取网络数据
    private void initData() {
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("type_id", MainActivity.typeId);
        OkUtil.postAsyn("http://school.example/api/home/video/live_list", parmas, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network failure all three sections are cleared, so the list shows nothing
                // instead of stale sessions.
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                ing = new JSONArray();
                next = new JSONArray();
                over = new JSONArray();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String response) {
                CsUtil.e("MainLive: " + response);
                try {
                    JSONObject res = new JSONObject(response);
                    String msg = res.optString("msg");
                    String data = res.optString("data");
                    int c = res.optInt("code");
                    // Code 1 means success. The data field is read with optString, which yields a
                    // nested object as its JSON text, so JSONTokener parses that text back into an
                    // object or array.
                    if (c == 1) {
                        Object json = new JSONTokener(data).nextValue();
                        if (json instanceof JSONObject) {
                            JSONObject jobject = (JSONObject) json;
                            // optJSONArray returns null for a missing or non-array key; the checks
                            // after the try block replace such nulls.
                            ing = jobject.optJSONArray("ing");//直播中
                            next = jobject.optJSONArray("next");//即将直播
                            over = jobject.optJSONArray("over");//往期
                        } else if (json instanceof JSONArray) {
                            JSONArray jobject = (JSONArray) json;
                        }
                    } else if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToastN(msg);
                    }
                } catch (JSONException e) {
                    // If parsing fails partway, any arrays not yet reassigned keep their earlier
                    // contents.
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                if (ing == null) {
                    ing = new JSONArray();
                }
                if (next == null) {
                    next = new JSONArray();
                }
                if (over == null) {
                    over = new JSONArray();
                }
                // The adapter is notified whichever branch ran, so the list always reflects the
                // current arrays.
                adapter.notifyDataSetChanged();
            }
        });
    }

    //视频直播
    private void initLive(final String id, final String live_name) {
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("id", id);
        OkUtil.postAsyn("http://school.example/api/home/video/live", parmas, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
            }

            @Override
            public void onResponse(String response) {
                CsUtil.e("LiveDetail: " + response);
                try {
                    JSONObject res = new JSONObject(response);
                    String msg = res.optString("msg");
                    String data = res.optString("data");
                    int c = res.optInt("code");
                    if (c == 1) {
                        Object json = new JSONTokener(data).nextValue();
                        if (json instanceof JSONObject) {
                            JSONObject jobject = (JSONObject) json;
                            // The live screen opens only when the server reports buy as "1"; any
                            // other value opens nothing and shows no message.
                            if ("1".equals(jobject.optString("buy"))) {
                                LiveFragment.this.startActivity(new Intent(getActivity(), VideoLiveActivity.class).putExtra("id", id).putExtra("title", live_name));
                            }
                        } else if (json instanceof JSONArray) {
                            JSONArray jobject = (JSONArray) json;
                        }
                    } else if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToastN(msg);
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
            }
        });
    }

    //直播列表适配器
    public class MyRecyclerAdapter<T> extends RecyclerView.Adapter<MyRecycleHolder> {
        @Override
        public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent and false gives the row correct layout params without
            // attaching it yet.
            View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_live_list, parent, false);
            return new MyRecycleHolder(viewType, convertView);
        }

        @Override
        public int getItemCount() {
            // The list is the three arrays placed end to end; for example, 2 live, 3 upcoming and
            // 4 past sessions give 9 rows.
            return ing.length() + next.length() + over.length();
        }

        @Override
        public void onBindViewHolder(MyRecycleHolder holder, final int position) {
            JSONObject item = new JSONObject();
            // Holders are recycled, so the header is hidden first and shown again only on the
            // first row of a section.
            holder.hearder.setVisibility(View.GONE);
            if (position < ing.length()) {
                item = ing.optJSONObject(position);
                if (position == 0) {//直播中
                    holder.hearder.setVisibility(View.VISIBLE);
                    holder.statu.setText(CsUtil.getString(R.string.live_ing));
                    holder.top.setImageResource(R.mipmap.zzzb);
                }
            } else if (position - ing.length() < next.length()) {
                item = next.optJSONObject(position - ing.length());
                if (position - ing.length() == 0) {//即将直播
                    holder.hearder.setVisibility(View.VISIBLE);
                    holder.statu.setText(CsUtil.getString(R.string.live_next));
                    holder.top.setImageResource(R.mipmap.jqzb);
                }
            } else {
                item = over.optJSONObject(position - ing.length() - next.length());
                // This is true only for the first past row; in the 2/3/4 example, position 5 gives
                // 5 - 2 == 3 and maps to over[0].
                if (position - ing.length() == next.length()) {//往期直播
                    holder.hearder.setVisibility(View.VISIBLE);
                    holder.statu.setText(CsUtil.getString(R.string.live_over));
                    holder.top.setImageResource(R.mipmap.wqzb);
                }
            }

            // Values are captured as finals here because the click listener below reads them after
            // binding.
            final String live_name = item.optString("live_name");
            CsUtil.setGlideImage(HttpUrl.photo(item.optString("live_img")), R.mipmap.default_image, holder.image);
            holder.name.setText(live_name);
            holder.des.setText(CsUtil.getString(R.string.live_teacher) + "：" + item.optString("live_speaker"));
            final String type = item.optString("live_type");
            String timeStr = item.optString("live_start_time");
            // The raw start time is reformatted with the pattern held in the normal_time string
            // resource.
            holder.time.setText(DateTimeUtil.parseToString(timeStr, CsUtil.getString(R.string.normal_time)));
            holder.time.setTextColor(CsUtil.getColor(R.color.main_gray));

            final String id = item.optString("id");
            holder.itemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only in-progress and past rows respond to taps; upcoming rows, from
                    // ing.length() up to ing.length() + next.length() - 1, do nothing. The lengths
                    // are read at click time, while position was fixed at bind time.
                    if (position < ing.length() || position >= ing.length() + next.length()) {
                        if ("1".equals(type)) {
                            // Type "1" sessions need the stored login flag before the purchase
                            // check in initLive runs.
                            if (SharedpUtil.getBoolean(KeyBean.ls, false)) {
                                initLive(id, live_name);
                            } else {
                                ((MainActivity) getActivity()).showYesNo(CsUtil.getString(R.string.please_login), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((MainActivity) getActivity()).closeDialog();
                                        // The login screen is started for a result with request
                                        // code 1234; when it closes, onResume re-fetches the list.
                                        LiveFragment.this.startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1234);
                                    }
                                });
                            }
                        } else {
                            // Sessions of any other type open the live screen with their id and
                            // name, with no login or purchase check.
                            LiveFragment.this.startActivity(new Intent(getActivity(), VideoLiveActivity.class).putExtra("id", id).putExtra("title", live_name));
                        }
                    }
                }
            });
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // There is a single view type, so every row uses the item_live_list layout.
            return 0;
        }
    }

    //直播列表Holder
    public class MyRecycleHolder extends RecyclerView.ViewHolder {
        /**
         * Each field is looked up once in getholder and then reused for every item this holder
         * binds.
         */
        LinearLayout hearder;
        TextView statu, name, des, time;
        LinearLayout itemClick;
        ImageView image;
        ImageView top;

        /**
         * The viewType argument is passed on to getholder, which does not use it.
         */
        public MyRecycleHolder(int pos, View convertView) {
            super(convertView);
            getholder(pos, convertView);
        }

        public void getholder(int viewType, View convertView) {
            itemClick = (LinearLayout) convertView.findViewById(R.id.itemClick);
            hearder = (LinearLayout) convertView.findViewById(R.id.live_header);
            top = (ImageView) convertView.findViewById(R.id.live_top);
            statu = (TextView) convertView.findViewById(R.id.live_statu);
            name = (TextView) convertView.findViewById(R.id.live_name);
            des = (TextView) convertView.findViewById(R.id.live_des);
            time = (TextView) convertView.findViewById(R.id.live_time);
            image = (ImageView) convertView.findViewById(R.id.live_image);

            // The image is sized from itemWidth with integer division; with itemWidth 525 this
            // gives 87 * 5 = 435 wide and 175 * 2 = 350 high.
            image.setLayoutParams(new LinearLayout.LayoutParams(itemWidth / 6 * 5, itemWidth / 3 * 2));
        }
    }
}
