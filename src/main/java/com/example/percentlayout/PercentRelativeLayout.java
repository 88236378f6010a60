package com.example.percentlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A RelativeLayout whose children may be sized in percent (the support percent layout).
 */
public class PercentRelativeLayout extends android.support.percent.PercentRelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one layout inflation calls, so XML use depends on it.
     */
    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
