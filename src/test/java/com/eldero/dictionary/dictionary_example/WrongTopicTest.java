package com.eldero.dictionary.dictionary_example;

import static com.eldero.dictionary.dictionary_example.Practice.bundle;
import static com.eldero.dictionary.dictionary_example.Practice.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.dictionary.base.http.Injection;
import com.eldero.dictionary.base.http.ModelRepository;
import com.eldero.dictionary.dictionary_example.databinding.ActivityWrongTopicBinding;
import com.eldero.dictionary.dictionary_example.ui.WrongTopicActivity;
import com.eldero.dictionary.dictionary_example.viewmodel.WrongTopicViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Job 6: the wrong-question book shows the user's wrong questions with their analysis; one is removed. */
@RunWith(RobolectricTestRunner.class)
public class WrongTopicTest {
    @Test
    public void wrongQuestionsShowAndOneIsRemoved() {
        // The user is taken from the Typeid and Userid pairs. The later getWrongTopic call asks
        // with these same fields, so the book it reads is this user's.
        Map<String, String> user = Practice.map("Typeid", "1", "Userid", "u6");
        Map<String, String> submit = new HashMap<>(user);
        submit.put("paper_uuid", "p-edu-02");
        submit.put("answer", "{\"t-edu-02-1\":[{\"t-edu-02-1-A\":\"A\"}],\"t-edu-02-2\":[{\"t-edu-02-2-A\":\"A\"}]}");
        ModelRepository model = Injection.provideDemoRepository();
        // Both questions are answered "A" and the score is 0, so both are wrong. That is why the
        // book below must reach two entries.
        assertEquals(0, model.subMitAnswer(submit).blockingFirst().getData().getScore());

        // by route, as the home tab opens it for a signed-in user (see AnsweringTest)
        ARouter.getInstance().build("/example/wrongTopic").withBundle("bundle", bundle("Userid", "u6", "Typeid", "1"))
                .greenChannel().navigation(RuntimeEnvironment.getApplication());
        ActivityWrongTopicBinding b = Practice.binding(Practice.opened(WrongTopicActivity.class));
        WrongTopicViewModel vm = b.getViewModel();
        // The pager is the root's third child and the step buttons sit in layouts: child 0 is
        // "previous", 1 is "remove", 3 is "next".
        ViewPager pager = (ViewPager) ((ViewGroup) b.getRoot()).getChildAt(2);
        View next = b.layouts.getChildAt(3);
        // The list fills from an HTTP answer, so the test waits for it before reading any page.
        until(() -> vm.observableList.size() == 2);
        ViewGroup page = (ViewGroup) ((ViewGroup) Practice.viewOf(pager, vm.observableList.get(0))).getChildAt(0);
        // The analysis is the last child of a question's page.
        WebView analysis = (WebView) page.getChildAt(page.getChildCount() - 1);
        until(() -> shadowOf(analysis).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(analysis).getLastLoadDataWithBaseURL().data.contains("维果斯基"));

        // "previous" on the first question stays there
        b.layouts.getChildAt(0).performClick();
        assertEquals(0, (int) vm.indexs.get());

        // no "next" on the last question
        next.performClick();
        // The move and the button state both settle on the looper, so both are waited for
        // together.
        until(() -> pager.getCurrentItem() == 1 && !next.isClickable());

        // removed, the question leaves the book and the server
        b.layouts.getChildAt(1).performClick();
        // One question remains. It is still the last one, so "next" stays off.
        until(() -> vm.observableList.size() == 1 && !next.isClickable());
        // The server's book shrinks as well, not only the screen's list.
        assertEquals(1, model.getWrongTopic(user).blockingFirst().getData().size());
    }
}
