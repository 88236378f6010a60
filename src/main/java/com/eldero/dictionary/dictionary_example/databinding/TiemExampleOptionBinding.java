/*
 * Declares the base binding for the tiem_example_option layout. It exposes the text1 text view and
 * holds an EcampleOptionItemViewModel, leaving setViewModel to a concrete subclass. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the
 * tiem_example_option id, uses the default component when none is given, and casts the result to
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
import android.widget.TextView;

import com.eldero.dictionary.dictionary_example.R;
import com.eldero.dictionary.dictionary_example.viewmodel.EcampleOptionItemViewModel;

public abstract class TiemExampleOptionBinding extends ViewDataBinding {

    @NonNull
    public final TextView text1;

    /**
     * Null until setViewModel is called. getViewModel returns whatever was last set.
     */
    @Bindable
    protected EcampleOptionItemViewModel mViewModel;

    protected TiemExampleOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView text1
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text1 = text1;
    }

    public abstract void setViewModel(@Nullable EcampleOptionItemViewModel viewModel);

    @Nullable
    public EcampleOptionItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TiemExampleOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TiemExampleOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; root may be null, in which
        // case nothing is attached.
        return (TiemExampleOptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tiem_example_option, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TiemExampleOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TiemExampleOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the view.
        return (TiemExampleOptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tiem_example_option, null, false, bindingComponent);
    }
    public static TiemExampleOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TiemExampleOptionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from the tiem_example_option layout for the cast to this type to
        // hold.
        return (TiemExampleOptionBinding) bind(bindingComponent, view, R.layout.tiem_example_option);
    }
}
