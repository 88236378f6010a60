package com.eldero.cs.smart.listener;

import android.support.annotation.NonNull;

import com.eldero.cs.smart.api.RefreshLayout;

/** Called when a pull down (or autoRefresh) starts a refresh. */
public interface OnRefreshListener {
    /**
     * The layout stays refreshing, refusing pulls and autoRefresh, until finishRefresh is called
     * on it.
     */
    void onRefresh(@NonNull RefreshLayout refreshlayout);
}
