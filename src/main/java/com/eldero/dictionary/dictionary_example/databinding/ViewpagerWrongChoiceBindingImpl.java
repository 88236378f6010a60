/*
 * Binds a WrongTopicItemViewModel to a scrolling page that shows a question's name and analysis as
 * HTML in two WebViews, its options in a RecyclerView, and the user's answer and the correct
 * answer as text. Five observable fields of the view model are registered under local ids 0 to 4.
 * A change to one of them sets its bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes a snapshot of the flags, clears them, re-reads only the values whose masks match, and
 * pushes those values to the views. Every read or write of the flags synchronizes on this
 * instance.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.eldero.dictionary.dictionary_example.BR;
import com.eldero.dictionary.dictionary_example.viewmodel.WrongTopicItemViewModel;
import com.eldero.dictionary.dictionary_example.viewmodel.WrongTopicOptionItemViewModel;

public class ViewpagerWrongChoiceBindingImpl extends ViewpagerWrongChoiceBinding {

    /**
     * No included layouts and no id-only views are handed to mapBindings, so the bindings array
     * holds just the six tagged views the constructor casts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.v4.widget.NestedScrollView nestedScrollView;
    /**
     * The two WebViews receive HTML through loadHtml, while the TextViews receive plain strings
     * and a colour.
     */
    @NonNull
    private final android.webkit.WebView nameWebView;
    @NonNull
    private final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    private final android.widget.TextView myAnswerText;
    @NonNull
    private final android.widget.TextView correctAnswerText;
    @NonNull
    private final android.webkit.WebView analysisWebView;

    public ViewpagerWrongChoiceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of bound views, indices 0 to 5, that the private constructor reads
        // back from the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewpagerWrongChoiceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding can register, matching local ids 0
        // to 4 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            );
        // Cast order must follow the bindings array, from the scroll root at index 0 to the
        // analysis WebView at index 5. Clearing each tag removes the binding marker that
        // mapBindings used to find the view.
        this.nestedScrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.nestedScrollView.setTag(null);
        this.nameWebView = (android.webkit.WebView) bindings[1];
        this.nameWebView.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.myAnswerText = (android.widget.TextView) bindings[3];
        this.myAnswerText.setTag(null);
        this.correctAnswerText = (android.widget.TextView) bindings[4];
        this.correctAnswerText.setTag(null);
        this.analysisWebView = (android.webkit.WebView) bindings[5];
        this.analysisWebView.setTag(null);
        setRootTag(root);
        // The first pass is requested here, so the views fill in before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x40 still refreshes everything, because every mask in
                // executeBindings (0x61, 0x62, 0x64, 0x68, 0x70) contains 0x40. The layout-manager
                // step also depends on that bit alone.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero bit counts as pending. The flags are read under the same lock the setters
        // use, so updates from other threads are seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel belongs to this layout. Any other id returns false and leaves the
        // binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((WrongTopicItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WrongTopicItemViewModel ViewModel) {
        // Bit 0x20 is part of every field mask, so a new model causes all five observables to be
        // re-read and re-registered on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument of each updateRegistration call: 0 is the list,
        // 1 the text colour, 2 the bean, 3 the correct answer and 4 the user's answer. Unknown ids
        // return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((android.databinding.ObservableList<WrongTopicOptionItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelTextColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelBeans((android.databinding.ObservableField<com.eldero.dictionary.base.entity.WrongTopicBean>) object, fieldId);
            case 3 :
                return onChangeViewModelCorrectAnswer((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMyAnswer((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the five handlers reacts only to BR._all, meaning the whole value changed. It sets
     * its own bit (0x1, 0x2, 0x4, 0x8 or 0x10) and returns true so the base class requests a
     * rebind. Any other fieldId returns false and leaves the flags untouched.
     */
    private boolean onChangeViewModelObservableList(android.databinding.ObservableList<WrongTopicOptionItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextColor(android.databinding.ObservableField<java.lang.Integer> ViewModelTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBeans(android.databinding.ObservableField<com.eldero.dictionary.base.entity.WrongTopicBean> ViewModelBeans, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCorrectAnswer(android.databinding.ObservableField<java.lang.String> ViewModelCorrectAnswer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMyAnswer(android.databinding.ObservableField<java.lang.String> ViewModelMyAnswer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock. A change that arrives during this pass sets
        // fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model or a field is null. The views then receive null
        // text, null HTML and colour 0.
        int javaLangStringViewModelTextColorGet = 0;
        android.databinding.ObservableList<WrongTopicOptionItemViewModel> viewModelObservableList = null;
        java.lang.String viewModelBeansGetName = null;
        com.eldero.dictionary.dictionary_example.viewmodel.WrongTopicItemViewModel viewModel = mViewModel;
        java.lang.String viewModelCorrectAnswerGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        java.lang.String viewModelMyAnswerGet = null;
        java.lang.String viewModelBeansGetAnalysis = null;
        com.eldero.dictionary.base.entity.WrongTopicBean viewModelBeansGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelTextColor = null;
        java.lang.Integer viewModelTextColorGet = null;
        android.databinding.ObservableField<com.eldero.dictionary.base.entity.WrongTopicBean> viewModelBeans = null;
        android.databinding.ObservableField<java.lang.String> viewModelCorrectAnswer = null;
        android.databinding.ObservableField<java.lang.String> viewModelMyAnswer = null;

        // 0x7f covers all seven bits. With none of them set, nothing is read, and every later
        // check fails as well.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the list bit 0x1 plus the model bit 0x20 and the initial bit 0x40. For
            // example, if the list alone changes, the flags are 0x1, so only this block and
            // setAdapter run.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                        // read ViewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
                    // updateRegistration runs even when viewModel is null. Passing null drops the
                    // listener on any previously observed list, so an old model stops triggering
                    // rebinds.
                    updateRegistration(0, viewModelObservableList);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.textColor
                        viewModelTextColor = viewModel.textColor;
                    }
                    updateRegistration(1, viewModelTextColor);


                    if (viewModelTextColor != null) {
                        // read ViewModel.textColor.get()
                        viewModelTextColorGet = viewModelTextColor.get();
                    }
                // read android.databinding.ViewDataBinding.safeUnbox(ViewModel.textColor.get())
                javaLangStringViewModelTextColorGet = android.databinding.ViewDataBinding.safeUnbox(viewModelTextColorGet);
            }
            // The name and the analysis come from the same bean, so one bit covers both. If the
            // bean is null, both WebViews receive null.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.beans
                        viewModelBeans = viewModel.beans;
                    }
                    updateRegistration(2, viewModelBeans);


                    if (viewModelBeans != null) {
                        // read ViewModel.beans.get()
                        viewModelBeansGet = viewModelBeans.get();
                    }


                    if (viewModelBeansGet != null) {
                        // read ViewModel.beans.get().getAnalysis()
                        viewModelBeansGetAnalysis = viewModelBeansGet.getAnalysis();
                        // read ViewModel.beans.get().getName()
                        viewModelBeansGetName = viewModelBeansGet.getName();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.correctAnswer
                        viewModelCorrectAnswer = viewModel.correctAnswer;
                    }
                    updateRegistration(3, viewModelCorrectAnswer);


                    if (viewModelCorrectAnswer != null) {
                        // read ViewModel.correctAnswer.get()
                        viewModelCorrectAnswerGet = viewModelCorrectAnswer.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.myAnswer
                        viewModelMyAnswer = viewModel.myAnswer;
                    }
                    updateRegistration(4, viewModelMyAnswer);


                    if (viewModelMyAnswer != null) {
                        // read ViewModel.myAnswer.get()
                        viewModelMyAnswerGet = viewModelMyAnswer.get();
                    }
            }
        }
        // Both WebViews reload whenever the bean bit is set, even if only one of the two strings
        // changed.
        if ((dirtyFlags & 0x64L) != 0) {

            com.eldero.dictionary.base.adapter.webview.ViewAdapter.loadHtml(this.nameWebView, viewModelBeansGetName);
            com.eldero.dictionary.base.adapter.webview.ViewAdapter.loadHtml(this.analysisWebView, viewModelBeansGetAnalysis);
        }
        // The single-column grid layout manager is applied only when bit 0x40 is set, which
        // happens at construction or through invalidateAll. Setting a new view model does not
        // reapply it.
        if ((dirtyFlags & 0x40L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(1));
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The adapter is rebuilt from the current itemBinding and list. Passing null for the
            // adapter, the item ids and the view-holder factory leaves those choices to the
            // library.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Only myAnswerText follows the view model's colour. correctAnswerText keeps whatever
            // colour the layout gives it.
            this.myAnswerText.setTextColor(javaLangStringViewModelTextColorGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // This updates only when the user's answer field or the model changes, using mask
            // 0x70.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.myAnswerText, viewModelMyAnswerGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // This updates only when the correct-answer field or the model changes, using mask
            // 0x68.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.correctAnswerText, viewModelCorrectAnswerGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel.textColor
        flag 2 (0x4L): viewModel.beans
        flag 3 (0x8L): viewModel.correctAnswer
        flag 4 (0x10L): viewModel.myAnswer
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
