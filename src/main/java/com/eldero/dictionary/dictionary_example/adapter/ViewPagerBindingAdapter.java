/*
 * A view-pager adapter for EcampleDetailsItemViewModel items that binds each page through
 * BindingViewPagerAdapter; both overrides only call the superclass, so binding a page and removing
 * it behave exactly as in the base adapter.
 */
package com.eldero.dictionary.dictionary_example.adapter;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.eldero.dictionary.dictionary_example.viewmodel.EcampleDetailsItemViewModel;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;

public class ViewPagerBindingAdapter extends BindingViewPagerAdapter<EcampleDetailsItemViewModel> {

    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, EcampleDetailsItemViewModel item) {
        super.onBindBinding(binding, variableId, layoutRes, position, item);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
