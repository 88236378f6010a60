/*
 * Declares the base binding for the tiem_example_list layout. It exposes the layout_2 linear
 * layout, holds an ExampleListItemViewModel, and leaves setViewModel to the concrete subclass.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the
 * tiem_example_list id, uses the default component when none is given, and casts the result to
 * this type.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldero.dictionary.dictionary_example.R;
import com.eldero.dictionary.dictionary_example.viewmodel.ExampleListItemViewModel;

public abstract class TiemExampleListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layout_2;

    /**
     * Null until setViewModel is called. getViewModel returns whatever was last set, including
     * null.
     */
    @Bindable
    protected ExampleListItemViewModel mViewModel;

    protected TiemExampleListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layout_2
        ) {
        // _localFieldCount is the number of observable fields the subclass can watch: 5 in the
        // list implementation.
        super(_bindingComponent, _root, _localFieldCount);
        this.layout_2 = layout_2;
    }

    public abstract void setViewModel(@Nullable ExampleListItemViewModel viewModel);

    @Nullable
    public ExampleListItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TiemExampleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TiemExampleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; root may be null, in which
        // case nothing is attached.
        return (TiemExampleListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tiem_example_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TiemExampleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TiemExampleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the view to a
        // hierarchy.
        return (TiemExampleListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tiem_example_list, null, false, bindingComponent);
    }
    public static TiemExampleListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TiemExampleListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from the tiem_example_list layout for the cast to this type to hold.
        return (TiemExampleListBinding) bind(bindingComponent, view, R.layout.tiem_example_list);
    }
}
