/*
 * Base activity that sets up a translucent status bar with dark icons, forces the app locale, and
 * offers a set of prebuilt dialogs. onCreate makes the status bar translucent and then calls
 * StatusBarLightMode. That method tries two reflective routines and then the standard API, and
 * records which one worked in modeType so setStatuDark can switch the icon colour the same way
 * later. getResources overrides the locale on every call from a stored language value. The dialog
 * helpers share one tracked dialog field: getDialog closes any earlier dialog before building the
 * next, and closeDialog and onDestroy dismiss it.
 */
package com.eldero.teacher.application;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alivc.player.VcPlayerLog;
import com.eldero.cs.other.StatusBar;
import com.eldero.teacher.R;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.SharedpUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Activity基类，主要用来更改状态
 */

public class BaseActivity extends FragmentActivity {
    /**
     * The one dialog this class tracks. Every getDialog or showEveryDialog call first closes the
     * previous one, so at most one of these dialogs is open at a time.
     */
    private MyDialog dialog;
    protected StatusBar tintManager;

    /**
     * 0 means no routine worked, 1 means MIUISetStatusBarLightMode did, 2 means
     * FlymeSetStatusBarLightMode did, and 3 means the standard light-status-bar flag on API 23 and
     * up. setStatuDark does nothing while this is 0.
     */
    protected int modeType = 0;

    /**
     * Evaluates to 600000, which read as milliseconds is ten minutes.
     */
    public final int timePause = 10 * 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setTranslucentStatus is API 19 code, hence the KitKat guard. The tint and icon mode
            // are applied after it.
            setTranslucentStatus(true);
        }
        tintManager = new StatusBar(this);

        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.transparent);

        StatusBarLightMode(this);

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * 是否是不太正常的奇怪手机
     */
    protected boolean isStrangePhone() {
        // Compares Build.DEVICE case-insensitively against a fixed set of devices, two of which
        // also require a matching Build.MANUFACTURER. The result is logged before it is returned.
        boolean isStrange =  "mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                                || "hermes".equalsIgnoreCase(Build.DEVICE)
                                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
        VcPlayerLog.e("lfj1115 "," Build.Device = " + Build.DEVICE + " , isStrange = " + isStrange);
        return isStrange;
    }

    /**
     * 需要MIUIV6以上  Set the status bar to dark-semantic icon and text color.
     * 设置MIUI状态栏图标为深色
     * 可以用来判断是否为MIUI用户
     *
     */
    protected boolean MIUISetStatusBarLightMode(Activity activity, boolean darkmode) {
        // Stays false unless the class lookup, field read, setExtraFlags lookup and invoke all
        // succeed. Any exception is swallowed, and a false result makes StatusBarLightMode try the
        // next routine.
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = activity.getWindow().getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // Both branches pass darkModeFlag as the second argument. Dark also passes it as
                // the first, light passes 0, so only that bit is set or cleared.
                if(darkmode){
                    extraFlagField.invoke(window,darkModeFlag, darkModeFlag);
                }else{
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;

                //同时使用系统API设置，两个方案都得写上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (darkmode) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            } catch (Exception e) {

            }
        }

        return result;
    }

    /**
     * 设置Flyme状态栏字体样式
     * @param window
     * @param dark     状态栏字体是否为深色
     * @return  boolean 成功执行返回true
     */
    protected boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        // Reads the static bit and the flags field of the window's params by reflection, edits
        // that one bit, and pushes the params back with setAttributes. A missing field throws into
        // the empty catch, and the method returns false.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Example: value 0b0101 with bit 0b0010 becomes 0b0111 when dark and stays 0b0101
                // when light. Other bits are never touched.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }

        }
        return result;
    }

    /**
     * Reapplies dark or light icons through whichever routine modeType recorded, so it only has an
     * effect after StatusBarLightMode found a working one.
     */
    protected void setStatuDark(Activity activity, boolean dark){
        if (dark) {
            if (modeType == 1) {
                MIUISetStatusBarLightMode(activity, true);
            } else if (modeType == 2) {
                FlymeSetStatusBarLightMode(activity.getWindow(), true);
            } else if (modeType == 3) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            if (modeType == 1){
                MIUISetStatusBarLightMode(activity, false);
            } else if (modeType == 2) {
                FlymeSetStatusBarLightMode(activity.getWindow(), false);
            } else if (modeType == 3){
                activity.getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    /**
     * Stops at the first success. Both reflective routines are tried on any API 19+ device, but
     * the plain flag only on API 23+. Below API 19, or when every branch fails, modeType stays 0.
     */
    protected void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //Build.VERSION_CODES.M = 23
            if (MIUISetStatusBarLightMode(activity, true)) {
                modeType = 1;
            } else if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
                modeType = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                modeType = 3;
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * The cast needs LinearLayout.LayoutParams, so the view's parent must be a LinearLayout. Its
     * top margin is set to the platform status_bar_height dimension so the content starts below
     * the translucent bar. A null view is ignored.
     */
    protected void setStatuTop(View layout){
        if (layout != null){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.topMargin = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
            layout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //如果字体大小发生变化，立即更新缓存
        getResources();
        // The getResources call above reapplies the forced locale before the superclass handles
        // the new configuration.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Runs on every resource lookup, so the locale is forced each time. A stored language
        // value of 1 selects English and any other value selects Locale.CHINA. updateConfiguration
        // then applies the change to the same Resources object that is returned.
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        if (SharedpUtil.getInt(KeyBean.language,0) == 1){
            configuration.locale = Locale.ENGLISH;
        }else {
            configuration.locale = Locale.CHINA;
        }
        if(getWindowManager()!=null&&getWindowManager().getDefaultDisplay()!=null){
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            dm.scaledDensity = configuration.fontScale * dm.density;
        }
        res.updateConfiguration(configuration,res.getDisplayMetrics());
        return res;
    }

    /**
     * 设置状态栏透明
     *
     * @param on
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears only FLAG_TRANSLUCENT_STATUS and keeps every other window flag.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 得到dialog
     *
     * @param layout
     */
    private void getDialog(View layout) {
        // Builds the replacement dialog cancelable by back and by outside touch but does not show
        // it. Callers change those flags as needed and call show themselves.
        closeDialog();
        dialog = new MyDialog(this, R.style.MyAlertDialog);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 显示着增加dialog
     *
     * @param cancel 是否可以点击空白处关掉dialog
     */
    protected void showEveryDialog(View view, boolean cancel) {
        // Unlike getDialog, it takes its cancel flags from the caller and shows the dialog itself.
        // The window attributes are set after show, so the dialog window ends up centred at full
        // width and height.
        closeDialog();
        dialog = new MyDialog(this, R.style.MyAlertDialog);
        dialog.setContentView(view);
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.show();
        setDialogWindowAttr(dialog, this);
    }

    /**
     * 设置dialog 属性
     *
     * @param mDlg
     * @param ctx
     */
    public static void setDialogWindowAttr(Dialog mDlg, Context ctx) {
        Window window = mDlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        mDlg.getWindow().setAttributes(lp);

    }

    /**
     * 中间文本
     *
     * @param content 内容
     * @param text    确定
     * @param l       点击事件
     */
    public void showTextCenter(String content, String text, View.OnClickListener l) {
        View layout = View.inflate(this, R.layout.dialog_text, null);

        ImageView center_close = (ImageView) layout.findViewById(R.id.center_close);
        TextView  center_des   = (TextView) layout.findViewById(R.id.center_des);
        TextView  center_yes   = (TextView) layout.findViewById(R.id.center_yes);

        center_des.setText(content);

        // A null or empty label keeps the button text defined in the layout.
        if (!TextUtils.isEmpty(text)) {
            center_yes.setText(text);
        }
        // The close icon only dismisses. The confirm button runs l, which must close the dialog
        // itself if that is wanted.
        center_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        center_yes.setOnClickListener(l);

        getDialog(layout);
        // Disables outside touch but keeps the back-key cancel that getDialog allowed.
        dialog.setCanceledOnTouchOutside(false);
        try {
            dialog.show();
        } catch (Exception e) {
            closeDialog();
        }
    }

    /**
     * 说明:弹出消息对话框，带标题和按钮
     *
     * @param title            标题
     * @param message          内容
     * @param positiveBtnLabel 确定按钮内容
     * @param negativeBtnLabel 取消按钮内容
     */
    public void showAlertDialog(String title, String message, String positiveBtnLabel, String negativeBtnLabel, DialogInterface.OnClickListener positiveBtnClick, DialogInterface.OnClickListener negativeBtnClick) {
        // Builds a separate AlertDialog that is never stored in dialog, so closeDialog and
        // onDestroy do not dismiss it. A title is set only when one is given.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);

        builder.setNegativeButton(negativeBtnLabel, negativeBtnClick);
        builder.setPositiveButton(positiveBtnLabel, positiveBtnClick);
        builder.create().show();
    }

    public void showUpdate(String content, String text, View.OnClickListener l) {
        View layout = View.inflate(this, R.layout.dialog_text, null);

        ImageView center_close = (ImageView) layout.findViewById(R.id.center_close);
        TextView  center_des   = (TextView) layout.findViewById(R.id.center_des);
        TextView  center_yes   = (TextView) layout.findViewById(R.id.center_yes);

        center_des.setText(content);

        if (!TextUtils.isEmpty(text)) {
            center_yes.setText(text);
        }
        // The close icon is hidden and both cancel paths are disabled, so this dialog stays open
        // until code dismisses it, for instance l calling closeDialog.
        center_close.setVisibility(View.GONE);
        center_yes.setOnClickListener(l);


        getDialog(layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 中间list dialog
     *
     * @param list
     * @param onItemClickListener
     */
    public void showTextCenter(ArrayList<String> list, AdapterView.OnItemClickListener onItemClickListener) {
        View view = View.inflate(this, R.layout.dialog_list, null);

        ListView listView = (ListView) view.findViewById(R.id.list_list);
        // Each string is shown in the item_text view of an item_list_text row. A tap goes to
        // onItemClickListener and does not close the dialog by itself.
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_list_text, R.id.item_text, list));
        listView.setOnItemClickListener(onItemClickListener);
        getDialog(view);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so a still-showing tracked dialog is dismissed and its
        // reference dropped when the activity goes away.
        closeDialog();
    }

    /**
     * 是 否
     *
     * @param str
     * @param left
     * @param l
     */
    public void showYesNo(String str, String left, View.OnClickListener l) {
        // The caller names the confirm label. The no label comes from R.string.no, and its default
        // handler just closes the dialog.
        showYesNo(str, left, CsUtil.getString(R.string.no), l, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
    }

    /**
     * 是 否
     *
     * @param str
     * @param l
     */
    public void showYesNo(String str, View.OnClickListener l) {
        // Uses R.string.yes and R.string.no as labels. Only the confirm action is supplied, and no
        // simply closes the dialog.
        showYesNo(str, CsUtil.getString(R.string.yes), CsUtil.getString(R.string.no), l, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
    }

    /**
     * 是 否
     *
     * @param str
     * @param l
     * @param l1
     */
    public void showYesNo(String str, View.OnClickListener l, View.OnClickListener l1) {
        // Both handlers are supplied by the caller, so neither button closes the dialog unless its
        // handler does.
        showYesNo(str, CsUtil.getString(R.string.yes), CsUtil.getString(R.string.no), l, l1);
    }

    /**
     * 是 否
     */
    public void showYesNo(String str, String left, String right, View.OnClickListener l, View.OnClickListener l1) {
        // Core of the showYesNo overloads. The dialog is fully modal, is not shown while the
        // activity is finishing, and is released if show throws.
        View layout = View.inflate(this, R.layout.dialog_update, null);

        TextView update_des = (TextView) layout.findViewById(R.id.update_des);
        TextView update_yes = (TextView) layout.findViewById(R.id.update_yes);
        TextView update_no  = (TextView) layout.findViewById(R.id.update_no);

        update_yes.setText(left);
        update_no.setText(right);
        update_des.setText(str);
        update_yes.setOnClickListener(l);
        update_no.setOnClickListener(l1);

        getDialog(layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                closeDialog();
            }
        }
    }

    /**
     * 显示 加载
     */
    public void showLoading() {
        // The loading dialog keeps getDialog's defaults, so back or an outside touch can dismiss
        // it. Otherwise it stays until closeDialog.
        View layout = View.inflate(this, R.layout.dialog_http, null);

        ImageView http_loading = (ImageView) layout.findViewById(R.id.http_loading);

        CsUtil.setGlideImage(R.drawable.loading, R.drawable.loading, http_loading);

        getDialog(layout);
        try {
            dialog.show();
        } catch (Exception e) {
            closeDialog();
        }
    }

    /**
     * 客服 正在给你接入。。
     */
    public void showKfzing() {
        View layout = View.inflate(this, R.layout.dialog_kfz, null);


        ImageView kfz_close = (ImageView) layout.findViewById(R.id.kfz_close);

        // The close icon is the only control wired here, and it simply closes the dialog.
        kfz_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        getDialog(layout);
        dialog.show();
    }

    /**
     * 暂停练习弹框
     */
    public void showPause(View.OnClickListener onClickListener) {
        View layout = View.inflate(this, R.layout.dialog_pause, null);


        ImageView kfz_close    = (ImageView) layout.findViewById(R.id.kfz_close);
        TextView  pause_submit = (TextView) layout.findViewById(R.id.pause_submit);

        kfz_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        // The submit button runs the caller's listener and does not close the dialog. Only the
        // close icon does that.
        pause_submit.setOnClickListener(onClickListener);

        getDialog(layout);
        dialog.show();
    }

    /**
     * 显示未登录弹框
     */
    public void showNoLogin(final onNoLoginListener listener) {
        View layout = View.inflate(this, R.layout.dialog_nologin, null);


        ImageView kfz_close    = (ImageView) layout.findViewById(R.id.kfz_close);
        final TextView  pause_mobile = (TextView) layout.findViewById(R.id.pause_mobile);
        final TextView  pause_name = (TextView) layout.findViewById(R.id.pause_name);
        TextView  pause_submit = (TextView) layout.findViewById(R.id.pause_submit);

        // Closing first dismisses the dialog, then reports two empty strings. listener must be
        // non-null because both handlers call it.
        kfz_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                listener.onNoLoginClick("","");
            }
        });
        // Submitting reports the current mobile and name text but leaves the dialog open for the
        // listener to decide.
        pause_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = pause_mobile.getText().toString();
                String name = pause_name.getText().toString();
                listener.onNoLoginClick(mobile,name);
            }
        });

        getDialog(layout);
        dialog.show();
    }

    /**
     * 自定义dailog
     * @param view dialog layout
     */
    public void showEvery(View view){
        // Shows a caller-built view with getDialog's defaults, which allow back and outside-touch
        // cancel.
        getDialog(view);
        dialog.show();
    }

    /**
     * 关掉弹框
     */
    public void closeDialog() {
        // Dismisses only a showing dialog, but clears the field either way, so repeated calls are
        // harmless no-ops.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }

    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing activity. It
     * adds no behaviour beyond Dialog.
     */
    public class MyDialog extends Dialog {

        public MyDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        public MyDialog(Context context, int theme) {
            super(context, theme);
        }

        public MyDialog(Context context) {
            super(context);

        }


    }

    /**
     * Callback for showNoLogin. It receives two empty strings when the dialog is closed, and the
     * typed mobile and name when it is submitted.
     */
    public interface onNoLoginListener{
        void onNoLoginClick(String mobile ,String name);
    }
}
