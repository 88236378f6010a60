/*
 * Shows the signed-in user's profile page, with avatar, display name, ID, total time in minutes
 * and bound user, all read from SharedpUtil preferences, plus entries that open other screens. The
 * inflated view is kept in a field, so onCreateView builds and wires it once and later only
 * detaches it from its old parent. onResume reloads every displayed value, so edits made in the
 * screens that onClick starts show up when the user returns to this page.
 */
package com.eldero.teacher.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.teacher.R;
import com.eldero.teacher.activities.CSPhotoActivity;
import com.eldero.teacher.activities.ChangeNickActivity;
import com.eldero.teacher.activities.DownloadActivity;
import com.eldero.teacher.activities.DownloadPdfActivity;
import com.eldero.teacher.activities.MessageActivity;
import com.eldero.teacher.activities.OrderActivity;
import com.eldero.teacher.activities.SettingActivity;
import com.eldero.teacher.activities.ShopActivity;
import com.eldero.teacher.application.BaseFragment;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.SharedpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends BaseFragment implements View.OnClickListener{
    private Activity ctx;
    private View layout;
    private LinearLayout titlebar_left;
    private ImageView titlebar_lefti;
    private TextView titlebar_text;
    private LinearLayout titlebar_right;
    private ImageView titlebar_righti;
    private ImageView me_headpic;
    private TextView me_name,me_hour,me_charge,me_quan,me_che,me_order,me_download,me_downloadpdf,me_set,me_id;
    private LinearLayout me_ll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the layout and wires it. Later calls, such as after the
        // fragment's view was destroyed and recreated, reuse the same view tree and listeners.
        if (layout == null) {
            ctx = getActivity();
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_me, null);
            initViews();
            setOnListener();
        } else {
            // A View can have only one parent. Returning it while it is still attached to the old
            // container would make the new container's addView throw IllegalStateException, so it
            // is detached first.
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
        // Reloading here rather than in onCreateView makes changes saved by the nickname, photo or
        // settings screens appear as soon as this page is shown again.
        initData();
    }

    private void initViews() {
        titlebar_text=(TextView)layout.findViewById(R.id.titlebar_text);
        titlebar_left=(LinearLayout)layout.findViewById(R.id.titlebar_left);
        titlebar_lefti=(ImageView)layout.findViewById(R.id.titlebar_lefti);
        titlebar_right=(LinearLayout)layout.findViewById(R.id.titlebar_right);
        titlebar_righti=(ImageView)layout.findViewById(R.id.titlebar_righti);
        titlebar_lefti.setVisibility(View.GONE);
        titlebar_text.setText(CsUtil.getString(R.string.main_5));
        titlebar_lefti.setBackgroundResource(R.drawable.shape_transparent);
        titlebar_righti.setImageResource(R.mipmap.xxi);
        titlebar_righti.setVisibility(View.VISIBLE);
        titlebar_right.setOnClickListener(this);
        me_ll=(LinearLayout)layout.findViewById(R.id.me_ll);
        me_headpic=(ImageView)layout.findViewById(R.id.me_headpic);
        me_name=(TextView)layout.findViewById(R.id.me_name);
        me_id=(TextView)layout.findViewById(R.id.me_id);
        me_hour=(TextView)layout.findViewById(R.id.me_hour);
        me_charge=(TextView)layout.findViewById(R.id.me_charge);
        me_quan=(TextView)layout.findViewById(R.id.me_quan);
        me_che=(TextView)layout.findViewById(R.id.me_che);
        me_order=(TextView)layout.findViewById(R.id.me_order);
        me_download=(TextView)layout.findViewById(R.id.me_download);
        me_downloadpdf=(TextView)layout.findViewById(R.id.me_downloadpdf);
        me_set=(TextView)layout.findViewById(R.id.me_set);
    }

    /**
     * Only these views and the title bar's right area react to taps. The ID, time and bound-user
     * texts are display only.
     */
    private void setOnListener() {
        me_headpic.setOnClickListener(this);
        me_name.setOnClickListener(this);
        me_quan.setOnClickListener(this);
        me_che.setOnClickListener(this);
        me_order.setOnClickListener(this);
        me_download.setOnClickListener(this);
        me_downloadpdf.setOnClickListener(this);
        me_set.setOnClickListener(this);
    }

    /**
     * Until a picture URL is stored, the avatar shows the default drawable.
     */
    private void initData() {
        CsUtil.setGlideAvatar(
                SharedpUtil.getString(KeyBean.img,""),R.mipmap.default_avatar,me_headpic);
        String mobile=SharedpUtil.getString(KeyBean.mobile,"");
        String nickname=SharedpUtil.getString(KeyBean.nickname,"");
        String name=SharedpUtil.getString(KeyBean.name,"");
        // The display name is name if it is set, else nickname, else mobile. For example, name ""
        // and nickname "Ann" show "Ann". If all three are empty, the text is "" because that is
        // the default each read returns.
        if(TextUtils.isEmpty(name)){
            if(!TextUtils.isEmpty(nickname)){
                mobile=nickname;
            }
        }else{
            mobile=name;
        }
        me_name.setText(mobile);
        String id=SharedpUtil.getString(KeyBean.id,"");
        me_id.setText("ID："+id);
        // The stored value is a string of seconds and is shown in whole minutes using integer
        // division, so "150" becomes 2. A missing key reads as "0". A non-numeric string throws
        // NumberFormatException, which is not caught here.
        int time_all=Integer.parseInt(SharedpUtil.getString(KeyBean.time_all,"0"))/60;
        me_hour.setText(CsUtil.getString(R.string.me_long)+"："+time_all+"min");
        // bind_user holds JSON text. An empty value, unparsable text, or an object without
        // "user_name" (getString throws JSONException) all fall back to the input_none label.
        String bind_user=SharedpUtil.getString(KeyBean.bind_user,"");
        if(TextUtils.isEmpty(bind_user)){
            me_charge.setText(CsUtil.getString(R.string.me_bind)+"："+CsUtil.getString(R.string.input_none));
        }else{
            try {
                JSONObject user=new JSONObject(bind_user);
                me_charge.setText(CsUtil.getString(R.string.me_bind)+"："+user.getString("user_name"));
            } catch (JSONException e) {
                me_charge.setText(CsUtil.getString(R.string.me_bind)+"："+CsUtil.getString(R.string.input_none));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                break;
            case R.id.titlebar_right:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.me_headpic:
                // All three result-returning starts here use the same request code 1234.
                startActivityForResult(
                        new Intent(getActivity(),CSPhotoActivity.class)
                                .putExtra("isBig",false),1234);
                break;
            case R.id.me_name:
                // The editor is seeded with the resolved display name, which may be the name or
                // mobile number rather than the stored nickname.
                startActivityForResult(
                        new Intent(getActivity(),ChangeNickActivity.class)
                                .putExtra("text",me_name.getText().toString())
                                .putExtra("title",CsUtil.getString(R.string.nickname_input)),1234);
                break;
            case R.id.me_che:
                startActivity(new Intent(getActivity(), ShopActivity.class));
                break;
            case R.id.me_order:
                startActivity(new Intent(getActivity(), OrderActivity.class));
                break;
            case R.id.me_download:
                startActivity(new Intent(getActivity(), DownloadActivity.class));
                break;
            case R.id.me_downloadpdf:
                startActivity(new Intent(getActivity(), DownloadPdfActivity.class));
                break;
            case R.id.me_set:
                startActivityForResult(new Intent(getActivity(), SettingActivity.class),1234);
                break;
        }
    }
}
