/*
 * Checks the paper list against the local database. It seeds one paper with no record for the
 * empty user id and a submitted record for another user, and a second paper submitted by the empty
 * user. Each row's label must follow only the empty user's record: not started, then in progress
 * once the paper has been opened. A tap opens the paper with its uuid, and the other user's record
 * stays as it was. Tapping a submitted paper again must keep answers stored after the first tap.
 */
package com.eldero.dictionary.dictionary_example;

import static com.eldero.dictionary.dictionary_example.Practice.bundle;
import static com.eldero.dictionary.dictionary_example.Practice.until;
import static org.junit.Assert.assertEquals;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.dictionary.base.entity.greendao.AnswerItemBean;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBean;
import com.eldero.dictionary.base.entity.greendao.PaperAnswerBean;
import com.eldero.dictionary.base.entity.greendao.PaperAnswerBeanDao;
import com.eldero.dictionary.base.greendao.DbController;
import com.eldero.dictionary.dictionary_example.databinding.ActivityExampleDetailstBinding;
import com.eldero.dictionary.dictionary_example.databinding.ActivityExampleListBinding;
import com.eldero.dictionary.dictionary_example.databinding.TiemExampleListBinding;
import com.eldero.dictionary.dictionary_example.ui.ExampleDetailsActivity;
import com.eldero.dictionary.dictionary_example.ui.ExampleListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Job 2: the paper list shows each paper's state from the local database; a tap opens the paper. */
@RunWith(RobolectricTestRunner.class)
public class PaperListTest {
    @Test
    public void papersShowTheirStateAndOpen() {
        DbController db = DbController.getInstance(RuntimeEnvironment.getApplication());
        // Removes the empty user's record so p-edu-01 is listed as not yet started.
        db.deletePaper(PaperAnswerBeanDao.Properties.Paper_uuid, "p-edu-01", PaperAnswerBeanDao.Properties.UserId, "");
        // another user of the device has submitted p-edu-01
        db.deletePaper(PaperAnswerBeanDao.Properties.Paper_uuid, "p-edu-01", PaperAnswerBeanDao.Properties.UserId, "u-other");
        // Another user's submitted row with score 5; the list must not take its state from it, and
        // opening must not overwrite it.
        db.insertOrReplacerPaper(new PaperAnswerBean(null, "u-other", "p-edu-01", 2, 1, 5));
        Practice.forget("p-edu-02");
        PaperAnswerBean done = new PaperAnswerBean();
        done.setUserId("");
        done.setPaper_uuid("p-edu-02");
        done.setIsFinished(2);
        // p-edu-02 submitted by the empty user, so its row must offer a redo.
        db.insertOrReplacerPaper(done);

        ExampleListActivity screen = Practice.start(ExampleListActivity.class,
                bundle("subject_uuid", "sub-edu", "type_uuid", "type-chapter", "title", "章节练习"));
        ActivityExampleListBinding binding = Practice.binding(screen);
        // Child 2 of the list screen's root is the paper list; the stub server gives it two
        // papers.
        RecyclerView list = (RecyclerView) ((ViewGroup) binding.getRoot()).getChildAt(2);
        until(() -> list.getChildCount() == 2);
        assertEquals("章节练习", ((TextView) screen.findViewById(com.eldero.dictionary.base.R.id.tv_title)).getText().toString());
        assertEquals("第一章 教育基础知识", name(list.getChildAt(0)));
        assertEquals("做题", state(list.getChildAt(0)));
        assertEquals("重做", state(list.getChildAt(1)));

        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        until(() -> "继续".equals(state(list.getChildAt(0))));
        ExampleDetailsActivity paper = Practice.opened(ExampleDetailsActivity.class);
        assertEquals("p-edu-01", paper.getIntent().getBundleExtra("bundle").getString("paper_uuid"));
        // the paper is in progress in this user's own record; the other user's stays submitted
        ActivityExampleDetailstBinding details = Practice.binding(paper);
        until(() -> details.getViewModel().observableList.size() == 6);
        // Opening made the empty user's record in progress (1) without changing the other user's
        // record.
        assertEquals(1, db.searchByPaper(PaperAnswerBeanDao.Properties.UserId, "", PaperAnswerBeanDao.Properties.Paper_uuid, "p-edu-01").get(0).getIsFinished());
        PaperAnswerBean other = db.searchByPaper(PaperAnswerBeanDao.Properties.UserId, "u-other", PaperAnswerBeanDao.Properties.Paper_uuid, "p-edu-01").get(0);
        assertEquals(2, other.getIsFinished());
        assertEquals(5, other.getScore());

        // a submitted paper redone: the answers given since stay when its row is tapped again
        View redo = ((ViewGroup) list.getChildAt(1)).getChildAt(0);
        redo.performClick();
        db.insertOrReplacerExample(new ExampleAnswerBean(null, "p-edu-02", "t-edu-02-1", "", 1));
        db.insertOrReplaceAnswer(new AnswerItemBean(201L, "t-edu-02-1-A", "t-edu-02-1", "A"));
        redo.performClick();
        assertEquals(Arrays.asList("A"), Practice.answers("t-edu-02-1"));
    }

    /**
     * The paper name is child 0 of the row's first child.
     */
    private static String name(View row) {
        return ((TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0)).getText().toString();
    }

    private static String state(View row) {
        // The state label is read through the row's binding: child 1 of layout_2.
        TiemExampleListBinding b = DataBindingUtil.getBinding(row);
        return ((TextView) b.layout_2.getChildAt(1)).getText().toString();
    }
}
