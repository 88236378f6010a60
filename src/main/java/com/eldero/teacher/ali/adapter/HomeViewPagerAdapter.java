/*
 * Supplies a fixed list of ready-made views to a ViewPager. Each page object is the view itself:
 * it is added to the container when instantiated and removed when destroyed, so isViewFromObject
 * is a plain identity check.
 */
package com.eldero.teacher.ali.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomeViewPagerAdapter extends PagerAdapter {
    private List<View> viewLists;

    public HomeViewPagerAdapter(List<View> viewLists) {
        this.viewLists = viewLists;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewLists.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return viewLists != null ? viewLists.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
