/*
 * Keeps the views of a choice-question page in step with an EcampleDetailsItem1ViewModel. Setting
 * the view model, or a change in one of its six observables, ORs a bit into mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits and re-reads only the properties
 * whose bits are set. It then re-registers listeners on them and pushes the values into two
 * WebViews, a RecyclerView, a LinearLayout and two TextViews. Each bit number in the flag mapping
 * links an updateRegistration slot, an onFieldChange case and the masks tested in executeBindings,
 * so changing one means changing all three.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.dictionary.base.adapter.webview.ViewAdapter;
import com.eldero.dictionary.base.entity.ExampleDetailsBean;
import com.eldero.dictionary.dictionary_example.BR;
import com.eldero.dictionary.dictionary_example.viewmodel.EcampleDetailsItem1ViewModel;
import com.eldero.dictionary.dictionary_example.viewmodel.EcampleOptionItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ViewpagerExampleChoiceBindingImpl extends ViewpagerExampleChoiceBinding {

    /**
     * Both tables stay null: the layout has no included layouts and no views captured only by id,
     * so mapBindings finds all seven views by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Alongside mboundView0, the scrolling root: views 1 and 6 show the type name and analysis as
     * HTML, 2 lists the options, 3 has bound visibility, 4 shows my answer with a bound color, and
     * 5 shows the correct answer.
     */
    @NonNull
    private final WebView mboundView1;
    @NonNull
    private final RecyclerView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final WebView mboundView6;

    /**
     * mapBindings returns seven views indexed by binding tag; the private constructor casts each
     * one, so a layout whose tagged views have other types fails with ClassCastException.
     */
    public ViewpagerExampleChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewpagerExampleChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, numbered 0 to 5, match the updateRegistration calls in
        // executeBindings.
        super(bindingComponent, root, 6
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings read, leaving the view's
        // tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (WebView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (WebView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on root, so a later bind on the same view finds it instead of
        // building another.
        setRootTag(root);
        // Forces a first full pass, so every view gets a value even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: it replaces any pending bits with flag 7
                // alone. Every mask in executeBindings includes flag 7, so the next pass redoes
                // all bindings, including the one-time layout manager.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id stores nothing and returns false. A value of
        // the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((EcampleDetailsItem1ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EcampleDetailsItem1ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 6 (0x40) is in every mask except the 0x80-only test. A new view model, even
            // null, therefore re-reads all six observables and moves the listeners onto them, but
            // does not reset the layout manager.
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged informs anyone observing this binding's viewModel property;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so case N must cast to the type
        // registered in slot N.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((ObservableList<EcampleOptionItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelTextColor((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCorrectAnswer((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelVisibleObservable((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelMyAnswer((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelTypeBean((ObservableField<ExampleDetailsBean.PaperTopicBean.TypeBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<EcampleOptionItemViewModel> ViewModelObservableList, int fieldId) {
        // Only a whole-object notification (BR._all) marks the slot dirty. Returning true makes
        // the base class request a rebind; any other fieldId returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextColor(ObservableField<Integer> ViewModelTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCorrectAnswer(ObservableField<String> ViewModelCorrectAnswer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibleObservable(ObservableInt ViewModelVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMyAnswer(ObservableField<String> ViewModelMyAnswer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeBean(ObservableField<ExampleDetailsBean.PaperTopicBean.TypeBean> ViewModelTypeBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a change that arrives while views
        // update sets fresh bits and gets its own pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String typeBeanViewModelAnalysis = null;
        EcampleDetailsItem1ViewModel viewModel = mViewModel;
        ItemBinding<EcampleOptionItemViewModel> ViewModelItemBinding = null;
        int viewModelVisibleObservableGet = 0;
        int viewModelTextColorGet = 0;
        ObservableList<EcampleOptionItemViewModel> ViewModelObservableList = null;
        BindingCommand viewModelViewBing = null;
        ObservableField<ExampleDetailsBean.PaperTopicBean.TypeBean> viewModelTypeBean = null;
        ExampleDetailsBean.PaperTopicBean.TypeBean viewModelTypeBeanGet = null;
        ObservableField<Integer> viewModelTextColor = null;
        String viewModelCorrectAnswerGet = null;
        ObservableField<String> viewModelCorrectAnswer = null;
        String typeBeanViewModelName = null;
        ObservableInt viewModelVisibleObservable = null;
        ObservableField<String> viewModelMyAnswer = null;
        String viewModelMyAnswerGet = null;

        // 0xff covers all eight flags, so none of the reads below happen when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            if (((dirtyFlags & 0xc0L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.viewBing
                        viewModelViewBing = viewModel.viewBing;
                    }
            }
            // Each mask is the property's own bit plus 0xc0 (view model replaced, or full
            // refresh). For example, observableList firing sets 0x1: 0x1 & 0xc1 is nonzero, so the
            // list and itemBinding are re-read, while 0x1 & 0xc2 is zero and the text color is
            // left alone.
            if (((dirtyFlags & 0xc1L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.observableList
                        ViewModelObservableList = viewModel.observableList;
                        // read viewModel.itemBinding
                        ViewModelItemBinding = viewModel.itemBinding;
                    }
                    // Slot 0 routes this list's changes to onFieldChange case 0. A null list
                    // clears what the slot watched before, so a replaced view model's list stops
                    // triggering rebinds.
                    updateRegistration(0, ViewModelObservableList);
            }
            if (((dirtyFlags & 0xc2L) != 0)) {


                    if (viewModel != null) {
                        // read viewModel.textColor
                        viewModelTextColor = viewModel.textColor;
                    }
                    updateRegistration(1, viewModelTextColor);


                    if (viewModelTextColor != null) {
                        // read viewModel.textColor.get(), a null value becomes 0
                        viewModelTextColorGet = ViewDataBinding.safeUnbox(viewModelTextColor.get());
                    }
            }
            if (((dirtyFlags & 0xc4L) != 0)) {


                    if (viewModel != null) {
                        // read viewModel.correctAnswer
                        viewModelCorrectAnswer = viewModel.correctAnswer;
                    }
                    updateRegistration(2, viewModelCorrectAnswer);


                    if (viewModelCorrectAnswer != null) {
                        // read viewModel.correctAnswer.get()
                        viewModelCorrectAnswerGet = viewModelCorrectAnswer.get();
                    }
            }
            if (((dirtyFlags & 0xc8L) != 0)) {


                    if (viewModel != null) {
                        // read viewModel.visibleObservable
                        viewModelVisibleObservable = viewModel.visibleObservable;
                    }
                    updateRegistration(3, viewModelVisibleObservable);


                    // If the view model or this field is null, the value stays 0, which
                    // setVisibility treats as View.VISIBLE.
                    if (viewModelVisibleObservable != null) {
                        // read viewModel.visibleObservable.get()
                        viewModelVisibleObservableGet = viewModelVisibleObservable.get();
                    }
            }
            if (((dirtyFlags & 0xd0L) != 0)) {


                    if (viewModel != null) {
                        // read viewModel.myAnswer
                        viewModelMyAnswer = viewModel.myAnswer;
                    }
                    updateRegistration(4, viewModelMyAnswer);


                    if (viewModelMyAnswer != null) {
                        // read viewModel.myAnswer.get()
                        viewModelMyAnswerGet = viewModelMyAnswer.get();
                    }
            }
            if (((dirtyFlags & 0xe0L) != 0)) {


                    if (viewModel != null) {
                        // read viewModel.typeBean
                        viewModelTypeBean = viewModel.typeBean;
                    }
                    updateRegistration(5, viewModelTypeBean);


                    if (viewModelTypeBean != null) {
                        // read viewModel.typeBean.get()
                        viewModelTypeBeanGet = viewModelTypeBean.get();
                    }


                    // A null TypeBean leaves both name and analysis null, and these nulls are what
                    // loadHtml receives below.
                    if (viewModelTypeBeanGet != null) {
                        // read viewModel.typeBean.get().name
                        typeBeanViewModelName = viewModelTypeBeanGet.getName();
                        // read viewModel.typeBean.get().analysis
                        typeBeanViewModelAnalysis = viewModelTypeBeanGet.getAnalysis();
                    }
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Both WebViews hang on flag 5, so any typeBean change reloads the name and the
            // analysis together.
            ViewAdapter.loadHtml(this.mboundView1, typeBeanViewModelName);
            ViewAdapter.loadHtml(this.mboundView6, typeBeanViewModelAnalysis);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Only a full refresh (0x80) sets the layout manager; a grid with one span stacks the
            // option items in a single column.
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView2, LayoutManagers.grid(1));
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // viewBing is a plain field with no observable slot, so it is passed again only when
            // the view model is replaced or fully refreshed.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.mboundView2, viewModelViewBing);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The items and their itemBinding are always supplied together, whenever the list slot
            // or the view model changes.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView2, ViewModelItemBinding, ViewModelObservableList, null, null, null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.mboundView3.setVisibility(viewModelVisibleObservableGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // mboundView4 gets its color (flag 1) and its text (flag 4) under separate masks, so a
            // color change does not rewrite the text.
            this.mboundView4.setTextColor(viewModelTextColorGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelMyAnswerGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelCorrectAnswerGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel.textColor
        flag 2 (0x4L): viewModel.correctAnswer
        flag 3 (0x8L): viewModel.visibleObservable
        flag 4 (0x10L): viewModel.myAnswer
        flag 5 (0x20L): viewModel.typeBean
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
