// Stand-in for the Aliyun player-view module's confirm dialog: an icon, a message, and cancel and confirm buttons.
package com.aliyun.vodplayerview.view.download;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.R;

public class AlivcDialog extends Dialog {
    private final ImageView icon;
    private final TextView message;
    private final TextView cancel;
    private final TextView confirm;

    public AlivcDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.drawable.alivc_dialog_bg);
        root.setPadding(32, 32, 32, 32);
        icon = new ImageView(context);
        root.addView(icon);
        message = new TextView(context);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        cancel = new TextView(context);
        cancel.setPadding(24, 24, 24, 24);
        buttons.addView(cancel);
        confirm = new TextView(context);
        confirm.setPadding(24, 24, 24, 24);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    public void setDialogIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setOnConfirmclickListener(String text, final onConfirmClickListener listener) {
        confirm.setText(text);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
            }
        });
    }

    public void setOnCancelOnclickListener(String text, final onCancelOnclickListener listener) {
        cancel.setText(text);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
    }

    public interface onConfirmClickListener {
        void onConfirm();
    }

    public interface onCancelOnclickListener {
        void onCancel();
    }
}
