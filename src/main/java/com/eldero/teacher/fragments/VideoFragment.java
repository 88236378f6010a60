/*
 * Lists video categories for the type held in MainActivity.typeId, fetched by POST and shown in a
 * RecyclerView as a two-column grid or a one-column list depending on the KeyBean.ls preference.
 * initData runs when the view is first created, on every onResume and through refresh(). Each
 * successful response replaces the shared list and free fields, then the callback notifies the
 * adapter and showView sets the layout manager again. The inner adapter reads list, free and wwhh
 * directly, so these fields are state shared by the fetch callback, binding and row clicks.
 * Tapping a row opens VideoStsActivity with the category id, or with the whole free array when row
 * 0 was built from it.
 */
package com.eldero.teacher.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.teacher.R;
import com.eldero.teacher.activities.MainActivity;
import com.eldero.teacher.activities.VideoStsActivity;
import com.eldero.teacher.application.BaseFragment;
import com.eldero.teacher.beans.HttpUrl;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.CsUtil;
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

public class VideoFragment extends BaseFragment implements View.OnClickListener{
    private Activity ctx;
    private View layout;
    private RecyclerView list_recycler;
    /**
     * The grid cell width in pixels, half the screen width after subtracting 30. It is set in
     * initViews and used by the holders to size images.
     */
    private int wwhh;
    /**
     * Starts empty so getItemCount has a value before the first response arrives.
     */
    private JSONArray list=new JSONArray();
    /**
     * Non-null only when the last successful object response had no classify entries. In that case
     * list holds a single row built from this array.
     */
    private JSONArray free;
    private TextView video_info_button;
    /**
     * Created when the fragment is constructed, so it exists before initViews attaches it and
     * before any response arrives.
     */
    MyRecyclerAdapter adapter=new MyRecyclerAdapter<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On the first creation initData runs here and again in onResume, so two requests are
        // sent.
        if (layout == null) {
            ctx = getActivity();
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_video, null);
            initViews();
            initData();
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null){
                parent.removeView(layout);
            }
        }
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    public void showView(){
        // This guard is needed because refresh() or a response callback can run before initViews
        // has found the RecyclerView.
        if(list_recycler!=null){
            // true gives a one-column list and false gives a two-column grid. getItemViewType
            // reads the same key, so the layout manager and the item layout stay in step.
            boolean b=SharedpUtil.getBoolean(KeyBean.ls,false);
            if(b){
                list_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            }else{
                list_recycler.setLayoutManager(new GridLayoutManager(getActivity(),2));
            }
        }
    }

    /**
     * Lets other classes trigger a refetch, for example after MainActivity.typeId changes.
     */
    public void refresh(){initData();}

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    private void initViews() {
        wwhh = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Example: a 1080 px wide screen gives (1080 - 30) / 2 = 525.
        wwhh=(wwhh-30)/2;

        video_info_button=(TextView)layout.findViewById(R.id.video_info_button);
        video_info_button.setOnClickListener(this);

        list_recycler = (RecyclerView) layout.findViewById(R.id.list_recycler);
        list_recycler.setAdapter(adapter);
    }

    private void initData() {
        // Without a selected type no request is sent, and the current list stays on screen.
        if(TextUtils.isEmpty(MainActivity.typeId)){return;}
        Map<String,String> map=new HashMap<>();
        map.put("type_id",MainActivity.typeId);
        OkUtil.postAsyn("http://video-api.example/api/home/video/index", map,new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                // On a network failure the previous list is kept and drawn again.
                if(list==null){list=new JSONArray();}
                adapter.notifyDataSetChanged();
                showView();
            }

            @Override
            public void onResponse(String response) {
                CsUtil.e("MainVideo: "+response);
                try {
                    JSONObject object=new JSONObject(response);
                    String message=object.optString("msg");
                    String data=object.optString("data");
                    int code=object.optInt("code");
                    // Only code 1 replaces the data. Any other code shows the server message, if
                    // there is one, and leaves list and free unchanged.
                    if(code==1){
                        // data is read back as a string and parsed again, so that it can be either
                        // an object or an array.
                        Object json=new JSONTokener(data).nextValue();
                        if(json instanceof JSONObject){
                            JSONObject o=(JSONObject) json;
                            JSONArray classify=o.optJSONArray("classify");
                            list=new JSONArray();
                            // Cleared with the list it belongs to, so a stale free list cannot
                            // redirect row 0, while a failed request keeps both.
                            free=null;
                            if(classify!=null&&classify.length()>0){
                                for(int i=0;i<classify.length();i++){
                                    JSONObject ob=classify.optJSONObject(i);
                                    list.put(ob);
                                }
                            }else{
                                // With no classify entries, the free array is collapsed into one
                                // row named after its first element's b_name and id. For example,
                                // a free array of 3 videos gives a list of length 1, and tapping
                                // it passes all 3.
                                free=o.optJSONArray("free");
                                if(free!=null&&free.length()>0){
                                    JSONObject jsonObject=new JSONObject();
                                    jsonObject.put("name",free.optJSONObject(0).optString("b_name"));
                                    jsonObject.put("id",free.optJSONObject(0).optString("id"));
                                    list.put(jsonObject);
                                }
                            }
                        }else if(json instanceof JSONArray){
                            // An array payload is used directly as the row list, and no free
                            // redirect applies.
                            list=(JSONArray) json;
                            free=null;
                        }
                    }else{
                        if(!TextUtils.isEmpty(message)){
                            ToastUtil.showToastN(message);
                        }
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                // Both the success and parse-error paths end by redrawing with whatever list now
                // holds.
                if(list==null){list=new JSONArray();}
                adapter.notifyDataSetChanged();
                showView();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_info_button:
                ((MainActivity)getActivity()).showClass();
                break;
        }
    }

    public class MyRecycleHolder extends RecyclerView.ViewHolder {
        LinearLayout itemClick;
        TextView name,des;
        ImageView image;
        /**
         * i is the view type. 0 means the list layout, and any other value means the grid layout
         * with different view ids.
         */
        public MyRecycleHolder(int i,View view) {
            super(view);
            getholder(i,view);
        }
        public void getholder(int i,View itemView) {
            itemClick =(LinearLayout) itemView.findViewById(R.id.itemClick);
            if(i==0){//list
                name = (TextView)itemView.findViewById(R.id.class_name);
                des = (TextView)itemView.findViewById(R.id.class_des);
                image = (ImageView)itemView.findViewById(R.id.class_image);
                // With wwhh 525 the list image is 525/3*2 = 350 by 525/2 = 262. Because of integer
                // division, the order of the divide and multiply changes the result.
                image.setLayoutParams(new LinearLayout.LayoutParams(wwhh/3*2,wwhh/2));
            }else{//grid
                name = (TextView)itemView.findViewById(R.id.photo_name);
                image = (ImageView)itemView.findViewById(R.id.photo_image);
                // With wwhh 525 the grid image is 525 by 525/4*3 = 393. Grid holders have no des
                // view, so des stays null.
                image.setLayoutParams(new FrameLayout.LayoutParams(wwhh,wwhh/4*3));
            }
        }
    }

    public class MyRecyclerAdapter<T> extends RecyclerView.Adapter<MyRecycleHolder> {
        @Override
        public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if(viewType==0){
                // The list item is inflated without a parent. The grid item is given the parent
                // for its layout params but is not attached to it.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_class_list, null, false);
                return new MyRecycleHolder(viewType, view);
            }else{
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_photo, parent, false);
                return new MyRecycleHolder(viewType, view);
            }
        }
        //计算position的类型
        @Override
        public int getItemViewType(int position) {
            // Every position gets the same type, taken from the ls preference, so the whole list
            // switches layout at once.
            boolean b= SharedpUtil.getBoolean(KeyBean.ls,false);
            if(!b){return 1;}
            return 0;
        }

        @Override
        public void onBindViewHolder(MyRecycleHolder holder, final int position) {
            boolean b= SharedpUtil.getBoolean(KeyBean.ls,false);
            final JSONObject ob=list.optJSONObject(position);
            final String id=ob.optString("id");
            final String type_name=ob.optString("name");
            holder.itemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at bind time. Row 0 opens with the full free array only
                    // while free is set, and any other row opens with its id.
                    if(free!=null&&free.length()>0&&position==0){
                        startActivityForResult(new Intent(getActivity(),VideoStsActivity.class)
                                .putExtra("free",free.toString())
                                .putExtra("title",type_name), 1222);
                    }else{
                        startActivityForResult(new Intent(getActivity(),VideoStsActivity.class)
                                .putExtra("id",id)
                                .putExtra("title",type_name), 1222);
                    }
                }
            });
            String photo;
            // Both branches load the same thumbnail. Only the list branch sets a description,
            // because grid holders have no des view.
            if(!b){//grid
                photo = ob.optString("thumbnail");
            }else{//list
                photo = ob.optString("thumbnail");
                String course_name = ob.optString("app_desc");
                holder.des.setText(course_name);
            }
            holder.name.setVisibility(View.VISIBLE);
            // The thumbnail value is passed through HttpUrl.photo, and default_class is shown
            // until the image loads.
            CsUtil.setGlideImage(HttpUrl.photo(photo), R.mipmap.default_class, holder.image);
            holder.name.setText(type_name);

        }

        @Override
        public int getItemCount() {
            return list.length();
        }



        @Override
        public long getItemId(int position) {
            // Every row reports the same id, 0.
            return 0;
        }
    }

}
