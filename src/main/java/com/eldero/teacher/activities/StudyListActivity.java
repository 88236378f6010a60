/*
 * Shows two history lists from a server, each fetched with an asynchronous POST and kept as a JSON
 * array field (left and right). One RecyclerView and one adapter serve both lists. The isLeft flag
 * picks which array the adapter counts and binds, which item layout it inflates and which title
 * tab is highlighted. Both lists are requested once on creation, and pull-to-refresh reloads only
 * the list now shown. Each callback replaces its array, ends any running refresh and notifies the
 * adapter, so a reply for the hidden list only redraws the visible one.
 */
package com.eldero.teacher.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.eldero.teacher.utils.DateTimeUtil;
import com.eldero.teacher.utils.OkUtil;
import com.eldero.teacher.utils.OkUtil.ResultCallback;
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

public class StudyListActivity extends BaseActivity implements OnClickListener{
	
	/**
	 * These views are filled by ViewUtils.inject in onCreate and are null before that call.
	 */
	@ViewInject(R.id.study_ll)      	            LinearLayout study_ll;
	@ViewInject(R.id.study_left)                    LinearLayout study_left;
	@ViewInject(R.id.study_title1)                  TextView study_title1;
	@ViewInject(R.id.study_title2)                  TextView study_title2;
	@ViewInject(R.id.study_smart)                   SmartRefreshLayout study_smart;
	@ViewInject(R.id.study_recycler)                RecyclerView study_recycler;
	@ViewInject(R.id.study_empty)                   TextView study_empty;
	/**
	 * True selects the first title tab, the left array and item view type 0; false selects the
	 * second tab, the right array and type 1.
	 */
	private boolean isLeft=true;
	/**
	 * Both arrays start empty, so getItemCount returns 0 instead of failing before any reply
	 * arrives.
	 */
	private JSONArray left=new JSONArray();
	private JSONArray right=new JSONArray();
	/**
	 * Collects a month label each time a month header is bound, and is emptied whenever position 0
	 * of the left list is bound.
	 */
	private ArrayList<String> mouths=new ArrayList<String>();
	MyRecyclerAdapter adapter=new MyRecyclerAdapter();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_studylist);
		// Injection must follow setContentView, because it looks the annotated ids up in the
		// inflated layout, and initView then uses those views.
		ViewUtils.inject(this);
		setStatuTop(study_ll);
		setStatuDark(this, true);
		initView();
		// Both requests are sent at once, so switching tabs shows data already loaded without a
		// new fetch.
		initLeft();
		initRight();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initView(){
		study_left.setOnClickListener(this);
		study_title1.setOnClickListener(this);
		study_title2.setOnClickListener(this);
		study_smart.setEnableHeaderTranslationContent(false);
		study_smart.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// A pull refresh reloads only the list the user is looking at; the other keeps its
				// last result.
				if(isLeft){
					initLeft();
				}else{
					initRight();
				}
			}
		});
		study_smart.setEnableRefresh(true);
		study_smart.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
			}
		});
		// Each list arrives whole in one reply, so only pull-to-refresh is turned on.
		study_smart.setEnableLoadmore(false);
		study_recycler.setLayoutManager(new LinearLayoutManager(this));
		study_recycler.setAdapter(adapter);
		// Called here so the tabs are styled for the starting value of isLeft before any data
		// arrives.
		showView();
	}
	
	/**
	 * Gives the chosen tab the large size and white colour and the other the smaller size and
	 * button colour, then notifies the adapter so it switches array and view type.
	 */
	private void showView(){
		TextView title1=null,title2=null;
		if(isLeft){
			title1=study_title1;
			title2=study_title2;
		}else{
			title1=study_title2;
			title2=study_title1;
		}
		title1.setSelected(true);
		title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, CsUtil.getDimension(R.dimen.item_bigsize));
		title1.setTextColor(CsUtil.getColor(R.color.main_white));
		title2.setSelected(false);
		title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, CsUtil.getDimension(R.dimen.item_titlesize));
		title2.setTextColor(CsUtil.getColor(R.color.main_button));
		adapter.notifyDataSetChanged();
	}
	
	private void initLeft(){
		Map<String,String> param=new HashMap<String, String>();
		OkUtil.postAsyn("https://study.example/api/home/public/video_history", param, new ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
				// After a network failure the list is emptied, so rows from an earlier reply
				// disappear.
				left=new JSONArray();
				// The check is needed because the first load from onCreate runs without a pull
				// refresh in progress.
				if (study_smart.isRefreshing()) {
					study_smart.finishRefresh();
				}
				adapter.notifyDataSetChanged();
			}
			@Override
			public void onResponse(String response) {
				CsUtil.e(response);
				JSONObject obj;
				try {
					obj = new JSONObject(response);
					String msg=obj.optString("msg");
					String data=obj.optString("data");
					int code=obj.optInt("code");
					// A code of 1 means success. "data" is read as a string and parsed again by
					// JSONTokener, so it may hold an object or an array, and only an array
					// replaces left.
					if(code==1){
						Object row=new JSONTokener(data).nextValue();
						if(row instanceof JSONObject){
							JSONObject json=(JSONObject) row;
						}else if(row instanceof JSONArray){
							JSONArray json=(JSONArray) row;
							left=json;
						}
					}else{
						// On any other code the server's message is shown when there is one, and
						// left keeps its previous rows.
						if(!TextUtils.isEmpty(msg)){
							ToastUtil.showToastN(msg);
						}
					}
				} catch (JSONException e) {
					// A reply that is not valid JSON also leaves left as it was.
					ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
				}
				if(left==null) left=new JSONArray();
				if (study_smart.isRefreshing()) {
					study_smart.finishRefresh();
				}
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	/**
	 * Does the same as initLeft for the second list, with the same success code, error handling
	 * and refresh ending, but fills right.
	 */
	private void initRight(){
		Map<String,String> param=new HashMap<String, String>();
		OkUtil.postAsyn("https://study.example/api/home/public/paper_history", param, new ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
				right=new JSONArray();
				if (study_smart.isRefreshing()) {
					study_smart.finishRefresh();
				}
				adapter.notifyDataSetChanged();
			}
			@Override
			public void onResponse(String response) {
				CsUtil.e(response);
				JSONObject obj;
				try {
					obj = new JSONObject(response);
					String msg=obj.optString("msg");
					String data=obj.optString("data");
					int code=obj.optInt("code");
					if(code==1){
						Object row=new JSONTokener(data).nextValue();
						if(row instanceof JSONObject){
							JSONObject json=(JSONObject) row;
						}else if(row instanceof JSONArray){
							JSONArray json=(JSONArray) row;
							right=json;
						}
					}else{
						if(!TextUtils.isEmpty(msg)){
							ToastUtil.showToastN(msg);
						}
					}
				} catch (JSONException e) {
					ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
				}
				if(right==null) right=new JSONArray();
				if (study_smart.isRefreshing()) {
					study_smart.finishRefresh();
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Any tracked click first hides the soft keyboard, using the first title's window token.
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(study_title1.getWindowToken(), 0);
		switch (v.getId()) {
		case R.id.study_left:
			// The back area closes the screen.
			this.finish();
			break;
		case R.id.study_title1:
			isLeft=true;
			showView();
			break;
		case R.id.study_title2:
			isLeft=false;
			showView();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reads the activity's isLeft, left and right fields directly, so every change to them must be
	 * followed by notifyDataSetChanged before the RecyclerView asks for rows again.
	 */
	public class MyRecyclerAdapter<T> extends RecyclerView.Adapter<MyRecycleHolder> {
		@Override
		public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if(viewType==0){
				View view=LayoutInflater.from(StudyListActivity.this).inflate(R.layout.item_study_list, parent, false);
				return new MyRecycleHolder(viewType,view);
			}else{
				View view=LayoutInflater.from(StudyListActivity.this).inflate(R.layout.item_list, parent, false);
				return new MyRecycleHolder(viewType,view);
			}
		}
		@Override
		public int getItemCount() {
			if(isLeft){
				return left.length();
			}else{
				return right.length();
			}
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public int getItemViewType(int position) {
			// All rows share one view type per mode, so switching mode makes the RecyclerView
			// create holders with the other layout.
			if(isLeft){
				return 0;
			}else{
				return 1;
			}
		}
		@Override
		public void onBindViewHolder(MyRecycleHolder holder, int position) {
			holder.itemClick.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			if(isLeft){
				JSONObject obj=(JSONObject) left.opt(position);
				holder.name.setText(obj.optString("name"));
				if(position==0){
					mouths.clear();
				}
				String time=obj.optString("create_time");
				// The month label joins the part getSomething returns for index 2 with the month
				// string, and the day label joins the part for index 5 with a day suffix.
				String m=DateTimeUtil.getSomething(time,2)+CsUtil.getString(R.string.month);
				String d=DateTimeUtil.getSomething(time,5)+"日";
				// "length" is in seconds, truncated to whole minutes, so 150 shows as 2; a missing or
				// unreadable value counts as 0.
				int lon=obj.optInt("length");
				lon=lon/60;
				holder.des.setText("观看"+lon+"分钟");
				holder.time.setText(d);
				// the month header and day are shown only on the first item of each month, found by
				// the item before it, so rebinding in any order gives the same result
				JSONObject prev=(JSONObject) left.opt(position-1);
				// For position 0, opt(-1) returns null, so the first row always gets a header.
				// With months 3, 3, 4 at positions 0 to 2, headers appear on rows 0 and 2.
				if(prev==null||!m.equals(DateTimeUtil.getSomething(prev.optString("create_time"),2)+CsUtil.getString(R.string.month))){
					mouths.add(m);
					holder.head.setText(m);
					holder.head.setVisibility(View.VISIBLE);
					holder.time.setVisibility(View.VISIBLE);
				}else{
					holder.head.setVisibility(View.GONE);
					// INVISIBLE hides the day but keeps its space, while GONE removes the header's
					// space entirely.
					holder.time.setVisibility(View.INVISIBLE);
				}
			}else{
				JSONObject obj=(JSONObject) right.opt(position);
				holder.name.setText(obj.optString("name"));
				// The paper row's description is its "time" value reformatted with the normal_time
				// pattern.
				holder.des.setText(DateTimeUtil.parseToString(obj.optString("time"), CsUtil.getString(R.string.normal_time)));
				// a paper item without a "more" object shows no score
				JSONObject more=obj.optJSONObject("more");
				if(more==null) more=new JSONObject();
				String ri=more.optString("right");
				String num=more.optString("number");
				// the score shows only when both "right" and "number" are present, and is cleared
				// otherwise, so a recycled holder drops the previous row's score text.
				if(!TextUtils.isEmpty(ri)&&!TextUtils.isEmpty(num)){
					// For example, right "8" and number "10" show as "8/10".
					holder.time.setText(ri+"/"+num);
				}else{
					holder.time.setText("");
				}
			}
		}
	}
	
	/**
	 * Looks up its views by id from either item layout when the holder is created.
	 */
	public class MyRecycleHolder extends RecyclerView.ViewHolder{
		LinearLayout itemClick;
		LinearLayout ll;
		TextView name;
		TextView head;
		TextView des;
		TextView time;
		View line;
		public MyRecycleHolder(int viewType,View itemView) {
			super(itemView);
			getholder(viewType,itemView);
		}
		public void getholder(int viewType,View itemView){
			itemClick=(LinearLayout) itemView.findViewById(R.id.itemClick);
			ll=(LinearLayout) itemView.findViewById(R.id.list_ll);
			name=(TextView) itemView.findViewById(R.id.list_title);
			des=(TextView) itemView.findViewById(R.id.list_des);
			time=(TextView) itemView.findViewById(R.id.list_time);
			line=itemView.findViewById(R.id.list_line);
			if(viewType==0){
				// The header is looked up only for type 0 rows, so it stays null in type 1
				// holders, and only the left branch of onBindViewHolder uses it.
				head=(TextView) itemView.findViewById(R.id.list_head);
			}
		}
	}
	
}
