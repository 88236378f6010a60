/*
 * Two rules under the practice screens. A submitted paper that is opened again loses its stored
 * answers and goes back to in progress with score 0. A paper the server refuses shows the server's
 * message as a toast.
 */
package com.eldero.dictionary.dictionary_example;

import static com.eldero.dictionary.dictionary_example.Practice.answers;
import static com.eldero.dictionary.dictionary_example.Practice.bundle;
import static com.eldero.dictionary.dictionary_example.Practice.until;
import static org.junit.Assert.assertEquals;

import com.eldero.dictionary.base.entity.greendao.AnswerItemBean;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBean;
import com.eldero.dictionary.base.entity.greendao.PaperAnswerBean;
import com.eldero.dictionary.base.entity.greendao.PaperAnswerBeanDao;
import com.eldero.dictionary.dictionary_example.databinding.ActivityExampleDetailstBinding;
import com.eldero.dictionary.dictionary_example.ui.ExampleDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Rules the practice jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PracticeRulesTest {
    /** A submitted paper opened again starts afresh: its answers go and it is in progress again. */
    @Test
    public void finishedPaperStartsAfresh() {
        Practice.forget("p-comp-02");
        // A submitted record (state 2, score 2) for the empty user, together with a stored
        // question and its option B.
        PaperAnswerBean done = new PaperAnswerBean(null, "", "p-comp-02", 2, 0, 2);
        Practice.db().insertOrReplacerPaper(done);
        Practice.db().insertOrReplacerExample(new ExampleAnswerBean(null, "p-comp-02", "t-comp-02-1", "", 1));
        Practice.db().insertOrReplaceAnswer(new AnswerItemBean(502L, "t-comp-02-1-B", "t-comp-02-1", "B"));

        // Only paper_uuid is passed; the rule holds without a Userid or Typeid.
        ActivityExampleDetailstBinding b = Practice.binding(Practice.start(ExampleDetailsActivity.class, bundle("paper_uuid", "p-comp-02")));
        until(() -> b.getViewModel().observableList.size() == 1);
        // Opening dropped the stored option, reset the state to in progress (1) and the score to
        // 0.
        assertEquals(Collections.emptyList(), answers("t-comp-02-1"));
        PaperAnswerBean state = Practice.db().searchByPaper(PaperAnswerBeanDao.Properties.Paper_uuid, "p-comp-02").get(0);
        assertEquals(1, state.getIsFinished());
        assertEquals(0, state.getScore());
    }

    /** A paper the server refuses shows the server's message. */
    @Test
    public void refusedPaperShowsTheServersMessage() {
        Practice.start(ExampleDetailsActivity.class, bundle("paper_uuid", "p-none"));
        // The refusal comes back from the stub server on another thread, so the toast is awaited
        // rather than read at once.
        until(() -> "试卷不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
