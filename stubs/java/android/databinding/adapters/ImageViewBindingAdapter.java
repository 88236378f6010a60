// Stands in for the data-binding adapters' android.databinding.adapters.ImageViewBindingAdapter (3.1 API).
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
    /** android:src */
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
