// Stand-in for the Aliyun player-view module's error kinds.
package com.aliyun.vodplayerview.view.tipsview;

public enum ErrorInfo { Normal, UnConnectInternet }
