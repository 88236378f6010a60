/*
 * Drives the paper screen through its answer card under Robolectric. A user's paper is opened and
 * an option picked, then the card, started from the paper's bottom bar, is checked for cell
 * colours, jumping back, discarding and submitting. Each wait goes through Practice.until, because
 * the questions arrive from the stub server on other threads. Reopening the same intent checks
 * what the local database kept. A second user's row for the same paper must come through
 * submission unchanged.
 */
package com.eldero.dictionary.dictionary_example;

import static com.eldero.dictionary.dictionary_example.Practice.answers;
import static com.eldero.dictionary.dictionary_example.Practice.bundle;
import static com.eldero.dictionary.dictionary_example.Practice.pick;
import static com.eldero.dictionary.dictionary_example.Practice.until;
import static com.eldero.dictionary.dictionary_example.Practice.viewOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.dictionary.base.entity.greendao.PaperAnswerBean;
import com.eldero.dictionary.base.entity.greendao.PaperAnswerBeanDao;
import com.eldero.dictionary.dictionary_example.databinding.ActivityAnswerCardBinding;
import com.eldero.dictionary.dictionary_example.databinding.ActivityAnswerResultBinding;
import com.eldero.dictionary.dictionary_example.databinding.ActivityExampleDetailstBinding;
import com.eldero.dictionary.dictionary_example.ui.AnswerCardActivity;
import com.eldero.dictionary.dictionary_example.ui.AnswerResultActivity;
import com.eldero.dictionary.dictionary_example.ui.ExampleDetailsActivity;
import com.eldero.dictionary.dictionary_example.viewmodel.ExampleDetailsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** Job 4: the answer card marks answered questions, jumps back, discards the answers and submits them. */
@RunWith(RobolectricTestRunner.class)
public class AnswerCardTest {
    @Test
    public void cardJumpsDiscardsAndSubmits() {
        // forget only drops the paper row with the empty user id, so the other user's row is
        // deleted here by hand and rewritten, giving each run exactly one known row for u-other.
        Practice.forget("p-comp-01");
        // another user of the device has this paper in progress
        Practice.db().deletePaper(PaperAnswerBeanDao.Properties.Paper_uuid, "p-comp-01", PaperAnswerBeanDao.Properties.UserId, "u-other");
        // An in-progress row of another user that the last asserts read back unchanged (state 1,
        // score 0), showing that submitting writes only the empty-user row.
        Practice.db().insertOrReplacerPaper(new PaperAnswerBean(null, "u-other", "p-comp-01", 1, 1, 0));
        // Practice.bundle stores every value as a String, so Typeid travels as "1", not as an int.
        Bundle args = bundle("Userid", "u4", "paper_uuid", "p-comp-01", "Typeid", "1");
        // Built through a controller rather than Practice.start so the screen can later be
        // destroyed and rebuilt from the very same intent.
        ActivityController<ExampleDetailsActivity> paper = Robolectric.buildActivity(ExampleDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExampleDetailsActivity.class).putExtra("bundle", args)).setup();
        ActivityExampleDetailstBinding b = Practice.binding(paper.get());
        ExampleDetailsViewModel vm = b.getViewModel();
        // Child 2 of the screen's root is the question pager; its pages are matched to their items
        // by tag through viewOf.
        ViewPager pager = (ViewPager) ((ViewGroup) b.getRoot()).getChildAt(2);
        // The stub server's p-comp-01 holds three questions; nothing below may touch the pager
        // before they have loaded.
        until(() -> vm.observableList.size() == 3);
        // Answers the first question only, so on the card its single-choice cell counts as
        // answered and the judge cell does not.
        pick(viewOf(pager, vm.observableList.get(0)), 2);

        ActivityAnswerCardBinding card = card(b);
        // Each card section keeps its grid as child 1, and here each grid has one cell.
        RecyclerView single = (RecyclerView) card.single.getChildAt(1);
        RecyclerView judge = (RecyclerView) card.judge.getChildAt(1);
        until(() -> single.getChildCount() == 1 && judge.getChildCount() == 1);
        // An answered cell has white text and an unanswered one has gray4 text; colours are
        // compared as resolved ints.
        assertEquals(color(R.color.text_common_font_white), cell(single).getCurrentTextColor());
        assertEquals(color(R.color.text_common_font_gray4), cell(judge).getCurrentTextColor());
        // Tapping the judge question's cell moves the paper's pager to that question, index 1.
        judge.getChildAt(0).performClick();
        until(() -> pager.getCurrentItem() == 1);

        // reopened on question 2, discarding clears the answers and starts again on question 1
        paper.pause().stop().destroy();
        paper = Robolectric.buildActivity(ExampleDetailsActivity.class, paper.getIntent()).setup();
        ActivityExampleDetailstBinding b2 = Practice.binding(paper.get());
        ExampleDetailsViewModel vm2 = b2.getViewModel();
        ViewPager pager2 = (ViewPager) ((ViewGroup) b2.getRoot()).getChildAt(2);
        until(() -> vm2.observableList.size() == 3 && pager2.getCurrentItem() == 1);
        // Child 0 of the card's layout2 discards, which empties the stored options of the first
        // question and sends the pager back to item 0, yet keeps all three pages.
        card(b2).layout2.getChildAt(0).performClick();
        assertEquals(Collections.emptyList(), answers("t-comp-01-1"));
        until(() -> pager2.getCurrentItem() == 0);
        assertEquals(3, vm2.observableList.size());

        // submitted, the score is kept and the result opens, the material question in its grid
        pick(viewOf(pager2, vm2.observableList.get(0)), 2);
        // Two questions answered before submitting; the asserts below expect this to give score 2.
        pick(viewOf(pager2, vm2.observableList.get(1)), 1);
        // Child 2 of layout2 submits and starts the result screen, which opened then requires.
        card(b2).layout2.getChildAt(2).performClick();
        ActivityAnswerResultBinding result = Practice.binding(Practice.opened(AnswerResultActivity.class));
        // The result's pack section is the grid of material questions; it must be visible and hold
        // one cell.
        RecyclerView material = (RecyclerView) result.pack.getChildAt(1);
        until(() -> material.getChildCount() == 1);
        assertEquals(View.VISIBLE, material.getVisibility());
        // The submitted state is read under the empty user id, not under the "u4" passed in the
        // bundle, and must show finished (2) with score 2.
        PaperAnswerBean state = Practice.db().searchByPaper(PaperAnswerBeanDao.Properties.UserId, "", PaperAnswerBeanDao.Properties.Paper_uuid, "p-comp-01").get(0);
        assertEquals(2, state.getIsFinished());
        assertEquals(2, state.getScore());
        PaperAnswerBean other = Practice.db().searchByPaper(PaperAnswerBeanDao.Properties.UserId, "u-other", PaperAnswerBeanDao.Properties.Paper_uuid, "p-comp-01").get(0);
        assertEquals(1, other.getIsFinished());
        assertEquals(0, other.getScore());
    }

    /** A paper of material questions alone keeps its pages when its answers are discarded. */
    @Test
    public void discardKeepsAMaterialOnlyPaper() {
        // p-comp-03 is a paper whose only question is a material one.
        Practice.forget("p-comp-03");
        ActivityExampleDetailstBinding b = Practice.binding(Practice.start(ExampleDetailsActivity.class,
                bundle("Userid", "u4", "paper_uuid", "p-comp-03", "Typeid", "1")));
        ExampleDetailsViewModel vm = b.getViewModel();
        until(() -> vm.observableList.size() == 1);
        // Discarding must not drop the material page: the list still has one item afterwards.
        card(b).layout2.getChildAt(0).performClick();
        assertEquals(1, vm.observableList.size());
    }

    /**
     * Taps child 1 of the paper's bottom bar and builds the card screen it starts; opened fails
     * unless the activity started last is AnswerCardActivity.
     */
    private static ActivityAnswerCardBinding card(ActivityExampleDetailstBinding paper) {
        paper.layouts.getChildAt(1).performClick();
        return Practice.binding(Practice.opened(AnswerCardActivity.class));
    }

    /**
     * The cell's label is child 0 of the grid's first item.
     */
    private static TextView cell(RecyclerView cells) {
        return (TextView) ((ViewGroup) cells.getChildAt(0)).getChildAt(0);
    }

    /**
     * getCurrentTextColor returns a resolved ARGB value, so the resource id is resolved the same
     * way before comparing.
     */
    private static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }
}
