/*
 * An abstract binding for the activity_answer_card layout. It holds the views that carry ids, the
 * included toolbar binding and the AnswerCardViewModel variable. Its static inflate and bind
 * methods create the concrete subclass through ViewDataBinding, and the subclass pushes view-model
 * values into the views.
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

import com.eldero.dictionary.base.databinding.LayoutToolbarBinding;
import com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout;
import com.eldero.dictionary.dictionary_example.R;
import com.eldero.dictionary.dictionary_example.viewmodel.AnswerCardViewModel;

public abstract class ActivityAnswerCardBinding extends ViewDataBinding {
    /**
     * Binding of the included toolbar layout; the constructor registers it as contained in this
     * one so both are bound together.
     */
    @NonNull
    public final LayoutToolbarBinding include;
    @NonNull
    public final PercentLinearLayout judge;
    @NonNull
    public final PercentLinearLayout layout1;
    @NonNull
    public final PercentLinearLayout layout2;
    @NonNull
    public final View layout3;
    @NonNull
    public final PercentLinearLayout multi;
    @NonNull
    public final PercentLinearLayout pack;
    @NonNull
    public final PercentLinearLayout single;
    @NonNull
    public final TextView text0;
    /**
     * Backing field for getViewModel, written by the subclass's setViewModel; it stays null until
     * a view model is set.
     */
    @Bindable
    protected AnswerCardViewModel mViewModel;

    protected ActivityAnswerCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutToolbarBinding include, PercentLinearLayout judge, PercentLinearLayout layout1,
        PercentLinearLayout layout2, View layout3, PercentLinearLayout multi,
        PercentLinearLayout pack, PercentLinearLayout single, TextView text0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // Registers the toolbar binding as contained in this one, so its pending work is handled
        // along with this binding's.
        setContainedBinding(this.include);
        this.judge = judge;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.multi = multi;
        this.pack = pack;
        this.single = single;
        this.text0 = text0;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable AnswerCardViewModel viewModel);

    @Nullable public AnswerCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityAnswerCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAnswerCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_answer_card into root, attaching it only when
        // attachToRoot is true, and returns the binding made for it.
        return ViewDataBinding.<ActivityAnswerCardBinding>inflateInternal(inflater, R.layout.activity_answer_card, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAnswerCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAnswerCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, the same as passing a null root and
        // false.
        return ViewDataBinding.<ActivityAnswerCardBinding>inflateInternal(inflater, R.layout.activity_answer_card, null, false, component);
    }

    public static ActivityAnswerCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAnswerCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast assumes the view was inflated from
        // activity_answer_card.
        return (ActivityAnswerCardBinding)bind(component, view, R.layout.activity_answer_card);
    }
}
