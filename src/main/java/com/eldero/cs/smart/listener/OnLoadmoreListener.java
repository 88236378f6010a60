package com.eldero.cs.smart.listener;

import android.support.annotation.NonNull;

import com.eldero.cs.smart.api.RefreshLayout;

/** Called when a pull up at the end of the content starts loading more. */
public interface OnLoadmoreListener {
    /**
     * The layout stays loading, refusing pulls, until finishLoadmore is called on it.
     */
    void onLoadmore(@NonNull RefreshLayout refreshlayout);
}
