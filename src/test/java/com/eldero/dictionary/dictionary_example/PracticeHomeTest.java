/*
 * Fetches the practice home fragment by its ARouter route and hosts it in a bare FragmentActivity.
 * The stub server fills two subject tabs and a grid of five cells. A tap on a paper-type cell
 * starts the paper list with the chosen subject, type and title in a "bundle" extra. Another cell
 * opens the wrong-question book, which is then started to check that it sets up.
 */
package com.eldero.dictionary.dictionary_example;

import static com.eldero.dictionary.dictionary_example.Practice.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.dictionary.dictionary_example.databinding.FragmentExampleBinding;
import com.eldero.dictionary.dictionary_example.ui.ExampleListActivity;
import com.eldero.dictionary.dictionary_example.ui.WrongTopicActivity;
import com.eldero.dictionary.dictionary_example.viewmodel.ExampleViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the practice home, fetched by its route, shows subjects and paper types and opens them. */
@RunWith(RobolectricTestRunner.class)
public class PracticeHomeTest {
    @Test
    public void subjectsAndTypesOpenTheListAndTheWrongBook() {
        // Practice.start with a null bundle gives a plain host; the fragment needs nothing from
        // its intent.
        FragmentActivity host = Practice.start(FragmentActivity.class, null);
        Fragment fragment = (Fragment) ARouter.getInstance().build("/example/Example").navigation();
        // commitNow attaches the fragment at once, so its view and binding exist on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        FragmentExampleBinding binding = DataBindingUtil.getBinding(fragment.getView());
        ExampleViewModel vm = binding.getViewModel();
        ViewGroup root = (ViewGroup) fragment.getView();
        TabLayout tabs = (TabLayout) root.getChildAt(0);
        RecyclerView grid = (RecyclerView) root.getChildAt(1);
        until(() -> grid.getChildCount() == 5);
        assertEquals("教育知识与能力", tabs.getTabAt(0).getText());
        assertEquals("综合素质", tabs.getTabAt(1).getText());

        // Selecting the second tab switches the grid to its subject; cell 2 must then open the
        // list for sub-comp and type-mock.
        tabs.getTabAt(1).select();
        ((ViewGroup) grid.getChildAt(2)).getChildAt(0).performClick();
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(ExampleListActivity.class.getName(), list.getComponent().getClassName());
        Bundle args = list.getBundleExtra("bundle");
        assertEquals("sub-comp", args.getString("subject_uuid"));
        assertEquals("type-mock", args.getString("type_uuid"));
        assertEquals("模拟试卷", args.getString("title"));

        ((ViewGroup) grid.getChildAt(4)).getChildAt(0).performClick();
        Intent wrong = shadowOf(host).getNextStartedActivity();
        assertEquals(WrongTopicActivity.class.getName(), wrong.getComponent().getClassName());
        // Setting up the screen from the recorded intent checks that it starts without throwing.
        Robolectric.buildActivity(WrongTopicActivity.class, wrong).setup();
    }
}
