// Stand-in for the Aliyun player-view module's dialog that holds the "more" panel.
package com.aliyun.vodplayerview.view.choice;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

public class AlivcShowMoreDialog extends Dialog {

    public AlivcShowMoreDialog(Activity context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
