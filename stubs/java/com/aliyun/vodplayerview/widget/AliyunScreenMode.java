// Stand-in for the Aliyun player-view module's screen modes.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode { Small, Full }
