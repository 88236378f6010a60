// Stand-in for xUtils 2's ViewUtils: sets each @ViewInject field of the activity (its class and
// superclasses up to Activity) to findViewById(id). A missing id or a view of another type leaves the field null.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

    public static void inject(Activity activity) {
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = activity.findViewById(inject.value());
                if (view == null || !field.getType().isInstance(view)) {
                    Log.e("ViewUtils", "no view for " + c.getSimpleName() + "." + field.getName());
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(activity, view);
                } catch (IllegalAccessException e) {
                    Log.e("ViewUtils", field.getName(), e);
                }
            }
        }
    }
}
