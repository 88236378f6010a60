/*
 * Logs each stage of an ARouter navigation. When a navigation is interrupted, it sends the user to
 * the login page and hands that page the blocked route's path and extras.
 */
package com.eldero.dictionary.base.interceptor;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.dictionary.base.contract._Login;
import com.eldero.dictionary.base.router.RouterActivityPath;

import me.goldze.mvvmhabit.utils.KLog;

public class NavigationCallbackImpl implements NavigationCallback {


    @Override
    public void onFound(Postcard postcard) {
        KLog.e("onFound~~~~~~~找到了");
    }

    @Override
    public void onLost(Postcard postcard) {
        KLog.e("onLost~~~~~~~找不到了");
    }

    @Override
    public void onArrival(Postcard postcard) {
        KLog.e("onArrival~~~~~~~跳转成功了");
    }

    @Override
    public void onInterrupt(Postcard postcard) {
        KLog.e("onInterrupt~~~~~~~拦截跳转");

        String path = postcard.getPath();
        Bundle bundle = postcard.getExtras();

        // The interrupted path is passed to setPath on a fresh _Login instance before the login
        // page is opened.
        new _Login().setPath(path);
        // greenChannel makes this navigation skip ARouter interceptors, so the redirect to login
        // cannot itself be interrupted and come back here.
        ARouter.getInstance().
                build(RouterActivityPath.Sign.PAGER_LOGIN)
                .withString("path", path)
                .withBundle("bundle", bundle)
                .greenChannel()
                .navigation();
    }
}
