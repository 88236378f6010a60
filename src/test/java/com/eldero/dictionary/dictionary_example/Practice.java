package com.eldero.dictionary.dictionary_example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared setup of the practice-module tests: one stub server for the run, at the address the app reads. */
final class Practice {
    static final StubServer SERVER = StubServer.start(0);

    static {
        System.setProperty("teacher.server", SERVER.url());
    }

    /** Runs the main thread until cond holds; the server's replies come in from other threads. */
    static void until(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Bundle bundle(String... keysAndValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            b.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return b;
    }

    /** Starts a routed screen with its arguments as the app sends them (extra "bundle"). */
    static <T extends Activity> T start(Class<T> cls, Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("bundle", bundle);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the screen the app opened last, which must be of class cls. */
    static <T extends Activity> T opened(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The binding of a screen's layout. */
    static <B extends ViewDataBinding> B binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The page of a pager (or row of a list) that shows item. */
    static View viewOf(ViewGroup parent, Object item) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            ViewDataBinding b = DataBindingUtil.getBinding(parent.getChildAt(i));
            if (b != null && parent.getChildAt(i).getTag() == item) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError("no view of " + item);
    }
}
