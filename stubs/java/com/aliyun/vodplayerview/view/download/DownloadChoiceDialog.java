// Stand-in for the Aliyun player-view module's dialog that holds the quality choice or the download list.
package com.aliyun.vodplayerview.view.download;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;

public class DownloadChoiceDialog extends Dialog {

    public DownloadChoiceDialog(Activity context, AliyunScreenMode mode) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
