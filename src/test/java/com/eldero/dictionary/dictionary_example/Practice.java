package com.eldero.dictionary.dictionary_example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.dictionary.base.entity.greendao.AnswerItemBean;
import com.eldero.dictionary.base.entity.greendao.AnswerItemBeanDao;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBean;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBeanDao;
import com.eldero.dictionary.base.entity.greendao.PaperAnswerBeanDao;
import com.eldero.dictionary.base.greendao.DbController;
import com.eldero.teacher.AppRun;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared setup of the practice-module tests: the run's stub server (AppRun's), at the address the
 * app reads. Each test uses this class before the app's first request, since the module keeps the
 * client of that request.
 */
final class Practice {
    /**
     * Set when the class first loads, so any use of Practice starts the server before the app
     * sends a request.
     */
    static final StubServer SERVER = AppRun.server();

    /** Runs the main thread until cond holds; the server's replies come in from other threads. */
    static void until(BooleanSupplier cond) {
        // Fails after 30 seconds rather than waiting forever on a reply that never comes.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Runs the main-thread tasks due within 20 ms, then checks cond. The sleep gives the
            // server's threads time to post their replies.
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

    /**
     * Takes key, value pairs. An odd count throws, because the last key has no value.
     */
    static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Every value is put as a String, so a value such as "Typeid" "1" arrives as text.
     */
    static Bundle bundle(String... keysAndValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            b.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return b;
    }

    /** Starts a routed screen with its arguments as the app sends them (extra "bundle"). */
    static <T extends Activity> T start(Class<T> cls, Bundle bundle) {
        // A null bundle is allowed; the intent then carries a null extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("bundle", bundle);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the screen the app opened last, which must be of class cls. */
    static <T extends Activity> T opened(Class<T> cls) {
        // Waits because the start may follow a server reply. Reading the start consumes it, so the
        // next call sees the start after it.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static DbController db() {
        return DbController.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Drops what the local database keeps of a paper: its state, its questions and their answers. */
    static void forget(String paper) {
        // Answers are found through their questions, so they must be deleted before the question
        // rows.
        for (ExampleAnswerBean e : db().searchByExample(ExampleAnswerBeanDao.Properties.Paper_uuid, paper)) {
            db().deleteAnswer(AnswerItemBeanDao.Properties.Topic_uuid, e.getTopic_uuid());
        }
        db().deleteExample(ExampleAnswerBeanDao.Properties.Paper_uuid, paper);
        // Only the empty-user row goes; rows of other users stay.
        db().deletePaper(PaperAnswerBeanDao.Properties.Paper_uuid, paper, PaperAnswerBeanDao.Properties.UserId, "");
    }

    /** The options stored for a question, in order. */
    static List<String> answers(String topic) {
        List<String> chosen = new ArrayList<>();
        for (AnswerItemBean a : db().searchByAnswer(AnswerItemBeanDao.Properties.Topic_uuid, topic)) {
            chosen.add(a.getOpton());
        }
        // Sorted alphabetically, not in the order the options were picked.
        Collections.sort(chosen);
        return chosen;
    }

    /** The binding of a screen's layout. */
    static <B extends ViewDataBinding> B binding(Activity activity) {
        // The first child of the content view is the root of the inflated layout.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Taps option i of a question page (or of a page in a material's pager). */
    static void pick(View page, int i) {
        // A page's first child holds the options list as its second child.
        RecyclerView options = (RecyclerView) ((ViewGroup) ((ViewGroup) page).getChildAt(0)).getChildAt(1);
        // Waits until option i is bound, because options arrive from the server.
        until(() -> options.getChildCount() > i);
        ((ViewGroup) options.getChildAt(i)).getChildAt(0).performClick();
    }

    /** The page of a pager that shows item. */
    static View viewOf(ViewGroup parent, Object item) {
        until(() -> find(parent, item) != null);
        return find(parent, item);
    }

    private static View find(ViewGroup parent, Object item) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Matches by identity. A page is tagged with the list item itself, so an equal but
            // separate item finds nothing.
            if (parent.getChildAt(i).getTag() == item) {
                return parent.getChildAt(i);
            }
        }
        return null;
    }
}
