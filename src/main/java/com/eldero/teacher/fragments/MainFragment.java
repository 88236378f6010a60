/*
 * Builds the home screen: a remote image banner, a four-item shortcut grid, and a two-page pager
 * showing study statistics and an exam countdown, switched by two tab labels. Each onResume starts
 * the banner request and a chained pair of requests, exam progress first and study counts second.
 * Their results are written to SharedpUtil rather than kept in fields. Only after the second
 * request ends, with or without success, is the pager adapter notified, which rebuilds both pages
 * so they read the stored values again. The inflated root view is cached so views and listeners
 * are set up only once.
 */
package com.eldero.teacher.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.cs.indicator.ScrollerViewPager;
import com.eldero.cs.indicator.SpringIndicator;
import com.eldero.teacher.R;
import com.eldero.teacher.activities.LoginActivity;
import com.eldero.teacher.activities.MainActivity;
import com.eldero.teacher.activities.MainTable1Activity;
import com.eldero.teacher.activities.StudyListActivity;
import com.eldero.teacher.application.BaseFragment;
import com.eldero.teacher.beans.HttpUrl;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.DateTimeUtil;
import com.eldero.teacher.utils.OkUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.eldero.teacher.views.ImageBanner;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

//启动页后的大页面
public class MainFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view, inflated once and kept for the fragment's lifetime; a non-null value tells
     * onCreateView to reuse it instead of rebuilding.
     */
    private View layout;
    private Activity ctx;
    private ImageBanner main_banner;
    private GridView main_class;
    private SpringIndicator main_indicator;
    private ScrollerViewPager main_pager;
    private TextView main_study;
    private TextView main_exam;
    /**
     * Last banner array taken from a successful response; it keeps its previous contents when a
     * later response has a non-1 code or an object payload.
     */
    private JSONArray banner = new JSONArray();
    /**
     * Full image URLs built from the banner array; reused by onError so a failed refresh still
     * shows the images from the last success.
     */
    private ArrayList<String> banners = new ArrayList<>();
    /**
     * Icons and label string ids for the grid, matched by index; both must keep the same length
     * because the adapter counts images but also reads dess.
     */
    private int[] images = {R.mipmap.mnst, R.mipmap.lnzt, R.mipmap.zjlx, R.mipmap.ctj};
    private int[] dess = {R.string.main_table1, R.string.main_table2, R.string.main_table3, R.string.main_table4};
    /**
     * Screen width in pixels minus 300, split over four columns; for example, a width of 1080
     * gives (1080 - 300) / 4 = 195.
     */
    private int wwhh;

    /**
     * Ids passed as the "id" extra for grid cells 0, 1 and 2; initData can overwrite the first two
     * from the server's paper_type list.
     */
    public String table1_id = "4";
    public String table2_id = "5";
    public String table3_id = "6";

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The first call inflates and wires everything; later calls return the same view, so
        // initViews and setOnListener never run twice on one layout.
        if (layout == null) {
            ctx = getActivity();
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_main, null);
            initViews();
            setOnListener();
        } else {
            // 缓存的ZhuView需要判断是否已经被加入到parent中，如果有则需要移除。(移除后，下次可以重新加载到其他Activity中)
            ViewGroup parent = (ViewGroup) layout.getParent();
            // A view can have only one parent, so the cached layout is detached from its old
            // container before being returned for a new one.
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run on every resume, so the banner and the pager pages refresh each time the
        // fragment comes back to the front.
        initBanner();
        initExamTime();
    }

    private void initViews() {
        int ww = getActivity().getWindowManager().getDefaultDisplay().getWidth();//获取w
        wwhh = (ww - 300) / 4;

        main_banner = (ImageBanner) layout.findViewById(R.id.main_banner);
        main_class = (GridView) layout.findViewById(R.id.main_class);
        main_indicator = (SpringIndicator) layout.findViewById(R.id.main_indicator);
        main_pager = (ScrollerViewPager) layout.findViewById(R.id.main_pager);
        main_study = (TextView) layout.findViewById(R.id.main_study);
        main_exam = (TextView) layout.findViewById(R.id.main_exam);

        main_banner.setPoinstPosition(0);
        main_banner.setOnItemClickListener(new ImageBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        // Four columns match the four entries in images and dess, so the grid lays out as a single
        // row.
        main_class.setNumColumns(4);
        main_class.setAdapter(new MainGridAdatper());
        main_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cells 0 to 2 open the same list screen and differ only in the id extra and the
                // title taken from dess at that position.
                if (position == 0) {//mn
                    startActivity(
                            new Intent(getActivity(), MainTable1Activity.class)
                                    .putExtra("id", table1_id)
                                    .putExtra("title", CsUtil.getString(dess[position])));
                } else if (position == 1) {//ln
                    startActivity(
                            new Intent(getActivity(), MainTable1Activity.class)
                                    .putExtra("id", table2_id)
                                    .putExtra("title", CsUtil.getString(dess[position])));
                } else if (position == 2) {//类型
                    startActivity(
                            new Intent(getActivity(), MainTable1Activity.class)
                                    .putExtra("id", table3_id)
                                    .putExtra("title", CsUtil.getString(dess[position])));
                } else {//错题
                    // Any position past 2 is the wrong-question entry, which needs the stored
                    // login flag; without it, the host is cast to MainActivity to show a yes/no
                    // dialog, so this fragment must live inside MainActivity.
                    if (SharedpUtil.getBoolean(KeyBean.ls, false)) {//登录
                        Bundle bundle = new Bundle();
                        // The user id defaults to "0" when none is stored, and the type id is read
                        // from MainActivity's static field at click time.
                        bundle.putString("Userid", SharedpUtil.getString(KeyBean.id, "0"));
                        bundle.putString("Typeid", MainActivity.typeId);
                        // Routes by path with ARouter; greenChannel skips any registered route
                        // interceptors for this navigation.
                        ARouter.getInstance()
                                .build("/example/wrongTopic")
                                .withBundle("bundle", bundle)
                                .greenChannel()
                                .navigation();
                        //没有登录强跳
                    } else {
                        ((MainActivity) getActivity()).showYesNo(CsUtil.getString(R.string.dialog_login_info),
                                CsUtil.getString(R.string.dialog_login),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View v) {
                                        ((MainActivity) getActivity()).closeDialog();
                                        // The dialog is closed before starting the login screen so
                                        // it does not remain over the fragment when the user
                                        // returns.
                                        startActivity(
                                                new Intent(getActivity(), LoginActivity.class));
                                    }
                                });
                    }
                }
            }
        });

        // The same adapter instance is later notified by initTimeLong, which is how the pages pick
        // up freshly stored data.
        main_pager.setAdapter(myPagerAdapter);
        main_pager.fixScrollSpeed();
        // With only two pages, a limit of 3 keeps both pages built, so switching tabs does not
        // recreate them.
        main_pager.setOffscreenPageLimit(3);
        main_indicator.setViewPager(main_pager);
        // Swipes reported by the indicator restyle the tab labels through the same method the
        // label clicks use, so both paths stay in step.
        main_indicator.setOnIndicatorListener(new SpringIndicator.OnIndicatorListener() {
            @Override
            public void onIndicatorSelected(int position) {
                showIndicator(position);
            }
        });
        // The pager starts on page 0, so the study label is highlighted from the first display.
        showIndicator(0);
    }

    /**
     * 显示pagerindicator效果
     **/
    private void showIndicator(int position) {
        // Position 0 highlights the study label; every other position highlights the exam label,
        // swapping colour and text size between the two.
        if (position == 0) {
            main_study.setTextColor(CsUtil.getColor(R.color.main_button));
            main_exam.setTextColor(CsUtil.getColor(R.color.main_black));

            main_study.setTextSize(TypedValue.COMPLEX_UNIT_PX, CsUtil.getDimension(R.dimen.item_bigsize));
            main_exam.setTextSize(TypedValue.COMPLEX_UNIT_PX, CsUtil.getDimension(R.dimen.item_titlesize));
        } else {
            main_exam.setTextColor(CsUtil.getColor(R.color.main_button));
            main_study.setTextColor(CsUtil.getColor(R.color.main_black));

            main_exam.setTextSize(TypedValue.COMPLEX_UNIT_PX, CsUtil.getDimension(R.dimen.item_bigsize));
            main_study.setTextSize(TypedValue.COMPLEX_UNIT_PX, CsUtil.getDimension(R.dimen.item_titlesize));
        }
    }

    private void setOnListener() {
        main_study.setOnClickListener(this);
        main_exam.setOnClickListener(this);
    }

    private void initBanner() {
        Map<String, String> parmas = new HashMap<>();
        // Sends an empty parameter map; the callback fills the banner with remote images or falls
        // back to a local drawable.
        OkUtil.postAsyn("http://edu-api.example/api/home/public/slide", parmas, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(final Request request, final Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                // On network failure, images from an earlier success are shown again; otherwise a
                // single bundled banner image is used.
                if (banners.size() > 0){
                    main_banner.setImagesUrl(banners);
                } else {
                    //本地默认图
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(R.mipmap.banner);
                    main_banner.setImages(list);
                }
            }

            @Override
            public void onResponse(final String response) {
                CsUtil.e("Banner: " + response);
                // The response envelope carries code, msg and data, and data is itself a JSON
                // string that is tokenized again to tell an object from an array.
                try {
                    JSONObject jsonObject = new JSONObject(response);//string to json
                    final String msg = jsonObject.optString("msg");
                    final String data = jsonObject.optString("data");
                    if (jsonObject.optInt("code") == 1) {
                        Object json = new JSONTokener(data).nextValue();
                        if (json instanceof JSONObject) {
                            //jsonObject
                            JSONObject object = (JSONObject)json;
                        } else if (json instanceof JSONArray) {
                            JSONArray array = (JSONArray)json;
                            // Only an array payload replaces the stored banner; an object payload
                            // or a non-1 code leaves the previous array in place.
                            banner = array;
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                if (banner == null) banner = new JSONArray();
                // The URL list is rebuilt from the current banner array even after a parse error,
                // so a bad response redisplays the last good images.
                banners.clear();
                for (int i = 0; i < banner.length(); i++) {
                    JSONObject object = banner.optJSONObject(i);
                    String image = object.optString("image");
                    banners.add(HttpUrl.photo(image));
                }
                // Each entry's "image" value goes through HttpUrl.photo to form the URL; with an
                // empty array the local default image is shown instead.
                if (banners.size() > 0){
                    main_banner.setImagesUrl(banners);
                } else {
                    //本地默认图
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(R.mipmap.banner);
                    main_banner.setImages(list);
                }
            }
        });
    }

    private void initData() {
        Map<String, String> parmas = new HashMap<>();
        // Requests the home index with a fixed id parameter and uses only the paper_type list of
        // the returned object.
        parmas.put("id", "13");
        OkUtil.postAsyn("http://edu-api.example/api/home/index/index", parmas, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(final Request request, final Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
            }

            @Override
            public void onResponse(final String response) {
                CsUtil.e("MainTable: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);//string to json
                    final String msg = jsonObject.optString("msg");
                    final String data = jsonObject.optString("data");
                    if (jsonObject.optInt("code") == 1) {
                        Object json = new JSONTokener(data).nextValue();
                        if (json instanceof JSONObject) {
                            //jsonObject
                            JSONObject object = (JSONObject)json;
                            JSONArray paper_type = object.optJSONArray("paper_type");
                            // Only the first two paper_type entries are read, into table1_id and
                            // table2_id; later entries are ignored and table3_id keeps its
                            // default.
                            for (int i = 0; i < paper_type.length(); i++) {
                                if (i == 0) { // mn
                                    table1_id = paper_type.optJSONObject(i).optString("id");
                                } else if (i == 1) {
                                    table2_id = paper_type.optJSONObject(i).optString("id");
                                }
                            }
                        } else if (json instanceof JSONArray) {
                            //jsonArray
                            JSONArray array = (JSONArray)json;
                        }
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

    //学习状况接口
    private void initTimeLong() {
        Map<String, String> parmas = new HashMap<>();
        // Second step of the resume chain, started by initExamTime whether or not that request
        // succeeded.
        OkUtil.postAsyn("http://edu-api.example/api/home/public/get_count", parmas, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(final Request request, final Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                // The adapter is refreshed even on failure, so the pages are rebuilt from whatever
                // values are already stored.
                myPagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(final String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);//string to json
                    final String msg = jsonObject.optString("msg");
                    final String data = jsonObject.optString("data");
                    if (jsonObject.optInt("code") == 1) {
                        Object json = new JSONTokener(data).nextValue();
                        if (json instanceof JSONObject) {
                            //jsonObject
                            JSONObject object = (JSONObject)json;
                            // optInt gives 0 for a missing or non-numeric field, and the
                            // empty-string prefix turns the int into the string form stored below.
                            String time = "" + object.optInt("time");
                            String video = "" + object.optInt("video");
                            String live = "" + object.optInt("live");
                            // The count is stored as returned, not parsed, because instantiateItem
                            // only displays it as text.
                            String count = object.optString("count");

                            // Values are stored as strings and read back by instantiateItem, which
                            // parses the three time values as integers; so they are stored as whole
                            // numbers, 0 when missing or unreadable.
                            SharedpUtil.putString(KeyBean.time_all, time);
                            SharedpUtil.putString(KeyBean.time_video, video);
                            SharedpUtil.putString(KeyBean.time_live, live);
                            SharedpUtil.putString(KeyBean.time_count, count);
                        } else if (json instanceof JSONArray) {
                            //jsonArray
                            JSONArray array = (JSONArray)json;
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                        }
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                // Runs after the try block, so the pages are rebuilt on success, on a non-1 code
                // and on a parse error alike.
                myPagerAdapter.notifyDataSetChanged();
            }
        });

    }

    private void initExamTime() {
        Map<String, String> parmas = new HashMap<>();
        // Stores the exam title and date for the exam page, then calls initTimeLong from both
        // callbacks, so the pager refresh waits until the exam data is stored.
        OkUtil.postAsyn("http://edu-api.example/api/home/public/get_exam_progress_data", parmas, new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(final Request request, final Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                //next
                initTimeLong();
            }

            @Override
            public void onResponse(final String response) {
                CsUtil.e("initExamTime: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);//string to json
                    final String msg = jsonObject.optString("msg");
                    final String data = jsonObject.optString("data");
                    if (jsonObject.optInt("code") == 1) {
                        Object json = new JSONTokener(data).nextValue();
                        if (json instanceof JSONObject) {
                            //jsonObject
                            JSONObject object = (JSONObject)json;
                            String exam_progress_title = object.optString("exam_progress_title");
                            String exam_progress_time = object.optString("exam_progress_time");
                            // Empty strings are stored when fields are missing; the exam page then
                            // treats an empty date as no data and uses its default date.
                            SharedpUtil.putString(KeyBean.examTitle, exam_progress_title);
                            SharedpUtil.putString(KeyBean.examTime, exam_progress_time);
                        } else if (json instanceof JSONArray) {
                            //jsonArray
                            JSONArray array = (JSONArray)json;
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                        }
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }

                //next
                initTimeLong();
            }
        });
    }

    //设置视频学习时长
    //vid视频ID，type看直播或视频，length视频时长
    public static void setTimeLong(String vid, String type, String length, final OkUtil.ResultCallback<String> resultCallback) {
        // Static helper that posts a play-time record with the video id, the watch type and the
        // length, and hands the raw result to the caller's callback without parsing it.
        Map<String, String> parmas = new HashMap<>();
        parmas.put("vid", vid);
        parmas.put("type", type);
        parmas.put("length", length);
        OkUtil.postAsyn("http://edu-api.example/api/home/video/up_time", parmas, resultCallback);
    }

    @Override
    public void onClick(final View v) {
        // Tapping a label moves the pager and restyles the labels directly, so the highlight
        // changes at once.
        switch (v.getId()) {
            case R.id.main_study: {
                main_pager.setCurrentItem(0);
                showIndicator(0);
                break;
            }
            case R.id.main_exam: {
                main_pager.setCurrentItem(1);
                showIndicator(1);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Getting items by position is enough here because the click handler in initViews works only
     * from the position, which is why getItem and getItemId return fixed values.
     */
    public class MainGridAdatper extends BaseAdapter {
        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object getItem(final int position) {
            return null;
        }

        @Override
        public long getItemId(final int position) {
            return 0;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // Inflates a new cell on each call and fills it from images and dess at the same
            // index.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_grid, parent, false);
            ImageView gi = (ImageView) view.findViewById(R.id.main_gi);
            TextView gt = (TextView) view.findViewById(R.id.main_gt);
            gi.setImageResource(images[position]);
            gt.setText(dess[position]);
            return view;
        }
    }

    /**
     * Single adapter instance shared by initViews, which attaches it, and initTimeLong, which
     * notifies it.
     */
    MyPagerAdapter myPagerAdapter = new MyPagerAdapter();

    public class MyPagerAdapter extends PagerAdapter {
        /**
         * Number of upcoming getItemPosition calls that should report POSITION_NONE; it is reset
         * by every notifyDataSetChanged.
         */
        int mChildCount = 0;

        @Override
        public void notifyDataSetChanged() {
            // Setting the counter to the page count, 2, before the base call makes the next two
            // position checks return POSITION_NONE.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager destroy the page and call instantiateItem again;
            // once the counter reaches 0, the default result keeps pages as they are.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are 1-based page numbers: position 0 gives "1" and position 1 gives "2".
            return "" + (position + 1);
        }

        //必须实现，instanitateItem,有两个作用，一个是创建界面，一个是把界面添加到viewgroup中
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (position == 0) {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_study, null);
                TextView study_total = (TextView) view.findViewById(R.id.study_total);
                TextView study_video = (TextView) view.findViewById(R.id.study_video);
                TextView study_live = (TextView) view.findViewById(R.id.study_live);
                TextView study_subject = (TextView) view.findViewById(R.id.study_subject);
                TextView study_detail = (TextView) view.findViewById(R.id.study_detail);

                // The stored values are whole seconds. If nothing was stored, the "0" defaults make
                // every figure zero.
                String time_all = SharedpUtil.getString(KeyBean.time_all, "0");//s
                String time_video = SharedpUtil.getString(KeyBean.time_video, "0");
                String time_live = SharedpUtil.getString(KeyBean.time_live, "0");
                String time_count = SharedpUtil.getString(KeyBean.time_count, "0");

                // Integer division drops partial minutes; for example, 125 stored seconds show as
                // 2.
                int total = Integer.parseInt(time_all) / 60;
                int video = Integer.parseInt(time_video) / 60;
                int live = Integer.parseInt(time_live) / 60;

                study_total.setText(total + "");
                study_video.setText(video + "");
                study_live.setText(live + "");
                // The subject count is shown exactly as stored, with no unit conversion.
                study_subject.setText(time_count);
                study_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), StudyListActivity.class));
                    }
                });

                // Each page is added to the container here, and destroyItem removes it, so the
                // pager owns the view while it is alive.
                container.addView(view);
            } else {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_exam, null);
                TextView exam_time = (TextView) view.findViewById(R.id.exam_time);
                TextView exam_des = (TextView) view.findViewById(R.id.exam_des);

                // The title falls back to a built-in label, and the date falls back to empty,
                // which triggers the default date below.
                String title = SharedpUtil.getString(KeyBean.examTitle, "距离考试还有");
                String time = SharedpUtil.getString(KeyBean.examTime, "");

                // The default is the 11-09 date of the current year; when the value read with
                // selector 2 is above 11, the following year is used.
                if (TextUtils.isEmpty(time)){//无数据默认模式
                    String someyear = DateTimeUtil.getSomething("" + System.currentTimeMillis(), 1);//当年
                    int somemouth = Integer.parseInt(DateTimeUtil.getSomething("" + System.currentTimeMillis(), 2));//月
                    if (somemouth > 11){
                        someyear = (Integer.parseInt(someyear) + 1) + "";
                    }
                    time = someyear + "-11-09";
                }

                if (!TextUtils.isEmpty(time)){
                    // The parsed value is treated as seconds, given the multiplication by 1000
                    // below, and 0 is taken to mean the date could not be parsed, in which case
                    // the labels keep their layout text.
                    long t = DateTimeUtil.parseToMillis(time, "yyyy-MM-dd");//s
                    if (t!=0){
                        // Integer division truncates toward zero; for example, 3.5 days left shows
                        // 3, and a past date gives zero or a negative count.
                        int days = (int) ((t * 1000 - System.currentTimeMillis()) / 86400000);//毫秒差除以一天的毫秒数
                        exam_time.setText(days + "");
                        exam_des.setText(title + "(天)");
                    }
                }

                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view, so it can be removed from the container directly.
            container.removeView((View) object);
        }
    }
}
