/*
 * Checks that test code reaches both app classes and app resources: a layout is inflated under
 * Robolectric and must hold a TextView with id item_text, that page fed to HomeViewPagerAdapter
 * gives a count of one, and app_name resolves through R to the expected string.
 */
package com.eldero.teacher;

import static org.junit.Assert.*;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.teacher.ali.adapter.HomeViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The build's pipeline: a committed class runs on the Robolectric host, and a resource reaches it through R. */
@RunWith(RobolectricTestRunner.class)
public class PipelineTest {
    @Test
    public void committedClassAndResources() {
        // Inflating with a null parent returns the layout's own root, not attached to any view.
        View page = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_list_text, null);
        assertTrue(page.findViewById(R.id.item_text) instanceof TextView);
        HomeViewPagerAdapter adapter = new HomeViewPagerAdapter(Arrays.asList(page));
        assertEquals(1, adapter.getCount());
        assertEquals("教师考试", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
