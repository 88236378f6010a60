/*
 * Answers the six-question paper p-edu-01 page by page, reaching it by its ARouter route as the
 * app does. After each kind of input, single choice, multiple choice, fill-in text and a material
 * page's own question, it reads back what the local database kept. The answer button shows and
 * hides a question's answers. Destroying the screen and rebuilding it from the same intent checks
 * that the paper resumes on the page left, with the written text restored.
 */
package com.eldero.dictionary.dictionary_example;

import static com.eldero.dictionary.dictionary_example.Practice.answers;
import static com.eldero.dictionary.dictionary_example.Practice.bundle;
import static com.eldero.dictionary.dictionary_example.Practice.pick;
import static com.eldero.dictionary.dictionary_example.Practice.until;
import static com.eldero.dictionary.dictionary_example.Practice.viewOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBean;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBeanDao;
import com.eldero.dictionary.dictionary_example.databinding.ActivityExampleDetailstBinding;
import com.eldero.dictionary.dictionary_example.ui.ExampleDetailsActivity;
import com.eldero.dictionary.dictionary_example.viewmodel.ExampleDetailsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Job 3: answering a paper page by page, answers kept locally, answers shown, the paper resumed. */
@RunWith(RobolectricTestRunner.class)
public class AnsweringTest {
    @Test
    public void answersAreKeptAndThePaperResumes() {
        Practice.forget("p-edu-01");
        // by route, as the exam start screen opens a paper; from this test's application, since
        // ARouter keeps the one of the first test
        ARouter.getInstance().build("/example/ExampleDetails")
                .withBundle("bundle", bundle("Userid", "u3", "paper_uuid", "p-edu-01", "Typeid", "1"))
                .greenChannel().navigation(RuntimeEnvironment.getApplication());
        // The route only records a started intent in Robolectric; it is taken once here and reused
        // for the rebuild at the end.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ExampleDetailsActivity> screen = Robolectric.buildActivity(ExampleDetailsActivity.class, intent).setup();
        ActivityExampleDetailstBinding b = Practice.binding(screen.get());
        ExampleDetailsViewModel vm = b.getViewModel();
        ViewPager pager = (ViewPager) ((ViewGroup) b.getRoot()).getChildAt(2);
        View next = b.layouts.getChildAt(3);
        // All six questions must be loaded before any page is touched.
        until(() -> vm.observableList.size() == 6);
        // The header's type label is sibling 0 of text1 and follows the current page.
        assertEquals("单选题", text(((ViewGroup) b.text1.getParent()).getChildAt(0)));

        // a single choice keeps the option picked last
        pick(viewOf(pager, vm.observableList.get(0)), 2);
        pick(viewOf(pager, vm.observableList.get(0)), 1);
        // answers sorts the stored options, and a single choice keeps only the latest, so option 1
        // leaves just "B".
        assertEquals(Arrays.asList("B"), answers("t-edu-01-1"));

        // Three taps move from question 1 to question 4, the multiple-choice one.
        next.performClick();
        next.performClick();
        next.performClick();
        View multi = viewOf(pager, vm.observableList.get(3));
        assertEquals("多选题", text(((ViewGroup) b.text1.getParent()).getChildAt(0)));
        pick(multi, 0);
        pick(multi, 2);
        // Both options stay chosen; answers sorts them, so the list reads A, C whatever order they
        // were tapped in.
        assertEquals(Arrays.asList("A", "C"), answers("t-edu-01-4"));

        // the answer button shows this question's answers and hides them again
        View panel = ((ViewGroup) ((ViewGroup) multi).getChildAt(0)).getChildAt(2);
        // Child 2 of the bottom bar toggles the answer panel of the current page; the first tap
        // shows it and the second hides it.
        b.layouts.getChildAt(2).performClick();
        until(() -> panel.getVisibility() == View.VISIBLE);
        // The panel prints the chosen options in List.toString form.
        assertEquals("[A, C]", text(((ViewGroup) ((ViewGroup) panel).getChildAt(0)).getChildAt(1)));
        b.layouts.getChildAt(2).performClick();
        until(() -> panel.getVisibility() == View.GONE);

        next.performClick();
        EditText blank = (EditText) ((ViewGroup) ((ViewGroup) viewOf(pager, vm.observableList.get(4))).getChildAt(0)).getChildAt(1);
        blank.setText("育人");
        // Typing alone stores the text as the question row's msg, with no save step in between.
        assertEquals("育人", Practice.db().searchByExample(ExampleAnswerBeanDao.Properties.Topic_uuid, "t-edu-01-5").get(0).getMsg());

        // the material page holds its own questions
        next.performClick();
        // A material page holds its own pager as child 1; its pages are tagged with the entries of
        // the item's materList, so viewOf finds them the same way.
        ViewPager material = (ViewPager) ((ViewGroup) viewOf(pager, vm.observableList.get(5))).getChildAt(1);
        pick(viewOf(material, vm.observableList.get(5).materList.get(0)), 0);
        assertEquals(Arrays.asList("A"), answers("t-edu-01-6"));
        assertEquals("材料题", text(((ViewGroup) b.text1.getParent()).getChildAt(0)));

        // reopened, the paper comes back on the page left and with the text written
        screen.pause().stop().destroy();
        ActivityController<ExampleDetailsActivity> again = Robolectric.buildActivity(ExampleDetailsActivity.class, intent).setup();
        ActivityExampleDetailstBinding b2 = Practice.binding(again.get());
        ExampleDetailsViewModel vm2 = b2.getViewModel();
        ViewPager pager2 = (ViewPager) ((ViewGroup) b2.getRoot()).getChildAt(2);
        // The rebuilt screen must land on index 5, the material page where the first screen was
        // left.
        until(() -> vm2.observableList.size() == 6 && pager2.getCurrentItem() == 5);
        EditText blank2 = (EditText) ((ViewGroup) ((ViewGroup) viewOf(pager2, vm2.observableList.get(4))).getChildAt(0)).getChildAt(1);
        assertEquals("育人", blank2.getText().toString());
    }

    /** Opening a paper keeps each question's stored row: its own type and the text written for it. */
    @Test
    public void openingKeepsTheStoredRows() {
        // A row for question 5 is stored before opening, carrying text and a type of its own, to
        // check that opening does not overwrite it.
        Practice.forget("p-edu-01");
        Practice.db().insertOrReplacerExample(new ExampleAnswerBean(null, "p-edu-01", "t-edu-01-5", "育人", 4));
        ActivityExampleDetailstBinding b = Practice.binding(Practice.start(ExampleDetailsActivity.class,
                bundle("Userid", "u3", "paper_uuid", "p-edu-01", "Typeid", "1")));
        until(() -> b.getViewModel().observableList.size() == 6);
        assertEquals("育人", row("t-edu-01-5").getMsg());
        // Question 3 had no stored row; opening creates one, whose type must be 2.
        assertEquals(2, row("t-edu-01-3").getType());
    }

    /**
     * get(0) throws if opening created no row for the topic.
     */
    private static ExampleAnswerBean row(String topic) {
        return Practice.db().searchByExample(ExampleAnswerBeanDao.Properties.Topic_uuid, topic).get(0);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
