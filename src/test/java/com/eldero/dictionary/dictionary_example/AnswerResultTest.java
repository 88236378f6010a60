/*
 * Answers a two-question paper, submits it through the answer card and checks the result screen.
 * That screen shows two figures and a grid of green or red cells, one per question. A tap on a
 * cell closes the result and puts the paper, whose screen is still alive, on that question in
 * review. In review the answers are shown, the options no longer respond, and the next button
 * stops working on the last page.
 */
package com.eldero.dictionary.dictionary_example;

import static com.eldero.dictionary.dictionary_example.Practice.bundle;
import static com.eldero.dictionary.dictionary_example.Practice.pick;
import static com.eldero.dictionary.dictionary_example.Practice.until;
import static com.eldero.dictionary.dictionary_example.Practice.viewOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.dictionary.dictionary_example.databinding.ActivityAnswerCardBinding;
import com.eldero.dictionary.dictionary_example.databinding.ActivityAnswerResultBinding;
import com.eldero.dictionary.dictionary_example.databinding.ActivityExampleDetailstBinding;
import com.eldero.dictionary.dictionary_example.ui.AnswerCardActivity;
import com.eldero.dictionary.dictionary_example.ui.AnswerResultActivity;
import com.eldero.dictionary.dictionary_example.ui.ExampleDetailsActivity;
import com.eldero.dictionary.dictionary_example.viewmodel.ExampleDetailsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the result shows the scores and a right/wrong grid; a cell reviews its question. */
@RunWith(RobolectricTestRunner.class)
public class AnswerResultTest {
    @Test
    public void resultGridOpensTheQuestionInReview() {
        // Clears any stored state so the paper opens fresh instead of resuming.
        Practice.forget("p-edu-03");
        ExampleDetailsActivity paper = Practice.start(ExampleDetailsActivity.class, bundle("Userid", "u5", "paper_uuid", "p-edu-03", "Typeid", "1"));
        ActivityExampleDetailstBinding b = Practice.binding(paper);
        ExampleDetailsViewModel vm = b.getViewModel();
        ViewPager pager = (ViewPager) ((ViewGroup) b.getRoot()).getChildAt(2);
        until(() -> vm.observableList.size() == 2);
        // Option 0 on the first question and option 1 on the second; the grid checked below
        // expects the first to come out right (green) and the second wrong (red).
        pick(viewOf(pager, vm.observableList.get(0)), 0);
        pick(viewOf(pager, vm.observableList.get(1)), 1);
        // Child 3 of the bottom bar is "next"; on the last question the same view submits, so one
        // reference is used for both.
        View next = b.layouts.getChildAt(3);
        next.performClick();
        until(() -> pager.getCurrentItem() == 1);
        // "提交" on the last question opens the card
        next.performClick();
        ActivityAnswerCardBinding card = Practice.binding(Practice.opened(AnswerCardActivity.class));
        card.layout2.getChildAt(2).performClick();

        AnswerResultActivity result = Practice.opened(AnswerResultActivity.class);
        ActivityAnswerResultBinding r = Practice.binding(result);
        // Each figure is the sibling at index 1 of text0 or text1 in the same parent; "5" and "2"
        // are what the stub server's paper gives for these answers.
        assertEquals("5", text(((ViewGroup) r.text0.getParent()).getChildAt(1)));
        assertEquals("2", text(((ViewGroup) r.text1.getParent()).getChildAt(1)));
        RecyclerView single = (RecyclerView) r.single.getChildAt(1);
        RecyclerView multi = (RecyclerView) r.multi.getChildAt(1);
        until(() -> single.getChildCount() == 1 && multi.getChildCount() == 1);
        // getCreatedFromResId checks which drawable each cell's background was inflated from, not
        // only its colour.
        assertEquals(R.drawable.answer_item_green, shadowOf(single.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.answer_item_red, shadowOf(multi.getChildAt(0).getBackground()).getCreatedFromResId());

        // a cell reviews its question: answers shown, options locked, no "next" after the last one
        single.getChildAt(0).performClick();
        // The result screen must finish and the paper's pager must move to the tapped question,
        // index 0.
        until(() -> result.isFinishing() && pager.getCurrentItem() == 0);
        // In a question page, child 0 holds the content: child 1 is the options list and child 2
        // the answer panel, which review makes visible.
        ViewGroup review = (ViewGroup) ((ViewGroup) viewOf(pager, vm.observableList.get(0))).getChildAt(0);
        until(() -> review.getChildAt(2).getVisibility() == View.VISIBLE);
        RecyclerView options = (RecyclerView) review.getChildAt(1);
        // In review the option rows no longer take taps.
        assertFalse(((ViewGroup) options.getChildAt(0)).getChildAt(0).isClickable());
        next.performClick();
        // From the last question the next button turns unclickable rather than opening the card
        // again.
        until(() -> pager.getCurrentItem() == 1 && !next.isClickable());
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
