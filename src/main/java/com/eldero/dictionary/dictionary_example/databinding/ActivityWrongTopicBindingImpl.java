/*
 * Binds a WrongTopicViewModel to the views of the wrong-topic screen and to an included toolbar
 * binding. It tracks pending work in a bitmask, mDirtyFlags. Three things set bits under the
 * object's lock and request a rebind: setting the view model, calling invalidateAll, and a change
 * reported by one of the model's observable fields. executeBindings then takes and clears those
 * bits, re-reads only the flagged fields, re-registers listeners on them and pushes the values
 * into text views, image views, clickable containers and a ViewPager. The local observable ids 0
 * to 17 passed to updateRegistration must match the cases in onFieldChange and the bit each
 * handler sets.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eldero.dictionary.dictionary_example.BR;
import com.eldero.dictionary.dictionary_example.viewmodel.WrongTopicViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Keeps one final reference for each bound view that the base binding class does not expose.
 * text1, include and the view with id layouts are reached through superclass fields filled by the
 * private constructor.
 */
public class ActivityWrongTopicBindingImpl extends ActivityWrongTopicBinding {

    /**
     * Describes the 19 binding slots that mapBindings fills. It is built once per class and shared
     * by every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Slot 0, the root, contains one included layout, the toolbar, whose binding is stored in
        // slot 17 of the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {17},
            new int[] {com.eldero.dictionary.base.R.layout.layout_toolbar});
        // Lists views that have an id but no binding expression, so mapBindings can locate them by
        // id rather than by a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id layouts goes into slot 18, which the private constructor hands to the
        // superclass.
        sViewsWithIds.put(com.eldero.dictionary.dictionary_example.R.id.layouts, 18);
    }
    // views
    @NonNull
    private final com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout mboundView0;
    /**
     * Shows viewModel.typeTitle.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Shows viewModel.scantronText next to the scantron image in mboundView9.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Container for the answer action: its click command is answerClick and its clickable state
     * follows answerClickeb.
     */
    @NonNull
    private final com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout mboundView11;
    /**
     * Shows the drawable in viewModel.answer.
     */
    @NonNull
    private final android.widget.ImageView mboundView12;
    /**
     * Shows viewModel.answerText.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Container for the next-question action: its click command is nextQuestionClick and its
     * clickable state follows nextClickeb.
     */
    @NonNull
    private final com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout mboundView14;
    /**
     * Shows the drawable in viewModel.nextquestion.
     */
    @NonNull
    private final android.widget.ImageView mboundView15;
    /**
     * Takes both text and color from the model: nextText and nextTextColor.
     */
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * Shows viewModel.number1. The field named number goes to text1 instead.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Its pages come from observableList and itemBinding. The pager is also handed to
     * viewPagerBing, and page selections go to onPageSelectedCommand.
     */
    @NonNull
    private final ViewPager mboundView4;
    /**
     * Container for the previous-question action: lastQuestionClick handles clicks, and it is
     * clickable only while indexs is non-zero.
     */
    @NonNull
    private final com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout mboundView5;
    /**
     * Shows the drawable in viewModel.lastquestion.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * Takes its text from lastText and its color from lastTextColor.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Container whose click runs toAnswerCardOnClick.
     */
    @NonNull
    private final com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout mboundView8;
    /**
     * Shows the drawable in viewModel.scantron.
     */
    @NonNull
    private final android.widget.ImageView mboundView9;

    /**
     * Public entry point: mapBindings walks the inflated root and fills an array of 19 slots,
     * using sIncludes for the toolbar and sViewsWithIds for the view with id layouts.
     */
    public ActivityWrongTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Gives the superclass 18, the count of local observable ids (0 to 17) used by
     * updateRegistration and onFieldChange. Slots 17, 18 and 2 become the superclass's include,
     * layouts and text1.
     */
    private ActivityWrongTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18
            , (com.eldero.dictionary.base.databinding.LayoutToolbarBinding) bindings[17]
            , (com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout) bindings[18]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout) bindings[0];
        // Each bound view's tag is cleared after lookup, so the binding markers set by the layout
        // are not left on the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ViewPager) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.text1.setTag(null);
        // Links root to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Schedules the first full bind; no view holds model values until executeBindings has run.
        invalidateAll();
    }

    /**
     * Sets only flag 19 (0x80000), yet every read and write block below tests a mask containing
     * 0x80000, so the next pass refreshes every view. The toolbar binding is invalidated as well,
     * so it rebinds in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        include.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit, or when the included toolbar
     * binding still has pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id, telling the caller the
     * variable doesn't belong to this layout. A value of the wrong type fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((WrongTopicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting flag 18 (0x40000), which every block mask includes, so the
     * next pass re-reads each field from the new model. A null model is allowed: every read is
     * then skipped and the views receive null, false or 0.
     */
    @Override
    public void setViewModel(@Nullable WrongTopicViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the toolbar binding too, so both bindings observe under the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the id given to
     * updateRegistration for that observable. The matching handler turns it into bit 1 <<
     * localFieldId; for example, id 13 becomes 0x2000 (scantronText). Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNextText((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAnswerClickeb((ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelNextClickeb((ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelNextTextColor((ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelScantron((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeViewModelTypeTitle((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelNextquestion((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 7 :
                return onChangeViewModelIndexs((ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelNumber((ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeInclude((com.eldero.dictionary.base.databinding.LayoutToolbarBinding) object, fieldId);
            case 10 :
                return onChangeViewModelAnswer((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 11 :
                return onChangeViewModelLastTextColor((ObservableField<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelLastquestion((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 13 :
                return onChangeViewModelScantronText((ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelLastText((ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelAnswerText((ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelObservableList((ObservableList<com.eldero.dictionary.dictionary_example.viewmodel.WrongTopicItemViewModel>) object, fieldId);
            case 17 :
                return onChangeViewModelNumber1((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all), which ObservableField.set reports, marks the bit and
     * returns true to ask for a rebind. Any other property id returns false.
     */
    private boolean onChangeViewModelNextText(ObservableField<java.lang.String> ViewModelNextText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnswerClickeb(ObservableField<java.lang.Boolean> ViewModelAnswerClickeb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextClickeb(ObservableField<java.lang.Boolean> ViewModelNextClickeb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 3 is tested on its own by the write to mboundView16's color, so a color change leaves
     * its text untouched.
     */
    private boolean onChangeViewModelNextTextColor(ObservableField<java.lang.Integer> ViewModelNextTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScantron(ObservableField<android.graphics.drawable.Drawable> ViewModelScantron, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeTitle(ObservableField<java.lang.String> ViewModelTypeTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextquestion(ObservableField<android.graphics.drawable.Drawable> ViewModelNextquestion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 7 re-reads indexs and refreshes only whether mboundView5 is clickable.
     */
    private boolean onChangeViewModelIndexs(ObservableField<java.lang.Integer> ViewModelIndexs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 8 updates text1. The similarly named number1 has flag 17 and updates mboundView3.
     */
    private boolean onChangeViewModelNumber(ObservableField<java.lang.String> ViewModelNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 9 (0x200), which the read-phase gate 0xffdff and every write mask leave out. A
     * toolbar-only change therefore reads and writes nothing here; the toolbar still rebinds
     * through executeBindingsOn at the end of executeBindings.
     */
    private boolean onChangeInclude(com.eldero.dictionary.base.databinding.LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnswer(ObservableField<android.graphics.drawable.Drawable> ViewModelAnswer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastTextColor(ObservableField<java.lang.Integer> ViewModelLastTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastquestion(ObservableField<android.graphics.drawable.Drawable> ViewModelLastquestion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScantronText(ObservableField<java.lang.String> ViewModelScantronText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastText(ObservableField<java.lang.String> ViewModelLastText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnswerText(ObservableField<java.lang.String> ViewModelAnswerText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 16 feeds the 0xd0000 blocks, so a reported change re-reads the list and item binding
     * and calls setAdapter on the pager again.
     */
    private boolean onChangeViewModelObservableList(ObservableList<com.eldero.dictionary.dictionary_example.viewmodel.WrongTopicItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 17 drives the 0xe0000 blocks, which re-read number1 and set mboundView3's text.
     */
    private boolean onChangeViewModelNumber1(ObservableField<java.lang.String> ViewModelNumber1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first reads every flagged value into locals, then writes them to
     * views, so all writes come from a single snapshot of the flags. Each field mask combines the
     * field's own bit with 0x40000 (new model) and 0x80000 (invalidateAll). For example, 0xc0020 =
     * 0x80000 | 0x40000 | 0x20.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags inside one locked step means a change that arrives during
        // this pass sets a fresh bit and leads to another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its null, false or 0 default when the model or the field is missing,
        // and that default is what the view receives.
        ObservableField<java.lang.String> viewModelNextText = null;
        java.lang.String viewModelNextTextGet = null;
        ObservableField<java.lang.Boolean> viewModelAnswerClickeb = null;
        boolean viewModelAnswerClickebGet = false;
        ObservableField<java.lang.Boolean> viewModelNextClickeb = null;
        boolean viewModelNextClickebGet = false;
        ObservableField<java.lang.Integer> viewModelNextTextColor = null;
        int viewModelNextTextColorGet = 0;
        ObservableField<java.lang.String> viewModelTypeTitle = null;
        java.lang.String viewModelTypeTitleGet = null;
        boolean viewModelIndexsGetInt0 = false;
        boolean indexsNonZero = false;
        ObservableField<android.graphics.drawable.Drawable> viewModelAnswer = null;
        android.graphics.drawable.Drawable viewModelAnswerGet = null;
        ObservableField<android.graphics.drawable.Drawable> viewModelNextquestion = null;
        android.graphics.drawable.Drawable viewModelNextquestionGet = null;
        ObservableList<com.eldero.dictionary.dictionary_example.viewmodel.WrongTopicItemViewModel> viewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.eldero.dictionary.dictionary_example.viewmodel.WrongTopicItemViewModel> viewModelItemBinding = null;
        ObservableField<java.lang.Integer> viewModelLastTextColor = null;
        int viewModelLastTextColorGet = 0;
        ObservableField<java.lang.String> viewModelScantronText = null;
        java.lang.String viewModelScantronTextGet = null;
        ObservableField<java.lang.String> viewModelLastText = null;
        java.lang.String viewModelLastTextGet = null;
        ObservableField<java.lang.String> viewModelAnswerText = null;
        java.lang.String viewModelAnswerTextGet = null;
        ObservableField<java.lang.Integer> viewModelIndexs = null;
        int viewModelIndexsGet = 0;
        ObservableField<android.graphics.drawable.Drawable> viewModelLastquestion = null;
        android.graphics.drawable.Drawable viewModelLastquestionGet = null;
        WrongTopicViewModel viewModel = mViewModel;
        ObservableField<android.graphics.drawable.Drawable> viewModelScantron = null;
        android.graphics.drawable.Drawable viewModelScantronGet = null;
        ObservableField<java.lang.String> viewModelNumber = null;
        java.lang.String viewModelNumberGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNextQuestionClickGet = null;
        ObservableField<java.lang.String> viewModelNumber1 = null;
        java.lang.String viewModelNumber1Get = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLastQuestionClickGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<ViewPager> viewModelViewPagerBingingGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelToAnswerCardOnClickGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Integer> viewModelOnPageSelectedCommandGet = null;
        com.eldero.dictionary.base.vewModel.ToolbarViewModel viewModelToolbarViewModelGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAnswerClickGet = null;

        // 0xffdff covers bits 0 to 19 except flag 9, the toolbar's. When only the toolbar changed,
        // the whole read phase is skipped.
        if ((dirtyFlags & 0xffdffL) != 0) {


            // Example: nextText.set(...) sets flag 0, and 0x1 & 0xc0001 is non-zero, so this read
            // and the matching setText on mboundView16 run while other fields are left alone.
            if ((dirtyFlags & 0xc0001L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.nextText
                        viewModelNextText = viewModel.nextText;
                    }
                    // Registers id 0 on the field held by the current model, so later changes to
                    // it come back through onFieldChange with localFieldId 0. A null field is
                    // passed when there is no model.
                    updateRegistration(0, viewModelNextText);

                    if (viewModelNextText != null) {
                        viewModelNextTextGet = viewModelNextText.get();
                    }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.answerClickeb
                        viewModelAnswerClickeb = viewModel.answerClickeb;
                    }
                    updateRegistration(1, viewModelAnswerClickeb);

                    if (viewModelAnswerClickeb != null) {
                        // safeUnbox turns a null Boolean into false, so a field holding null
                        // leaves the answer container not clickable.
                        viewModelAnswerClickebGet = ViewDataBinding.safeUnbox(viewModelAnswerClickeb.get());
                    }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.nextClickeb
                        viewModelNextClickeb = viewModel.nextClickeb;
                    }
                    updateRegistration(2, viewModelNextClickeb);

                    if (viewModelNextClickeb != null) {
                        viewModelNextClickebGet = ViewDataBinding.safeUnbox(viewModelNextClickeb.get());
                    }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.nextTextColor
                        viewModelNextTextColor = viewModel.nextTextColor;
                    }
                    updateRegistration(3, viewModelNextTextColor);

                    if (viewModelNextTextColor != null) {
                        // A null color unboxes to 0, which setTextColor applies as fully
                        // transparent.
                        viewModelNextTextColorGet = ViewDataBinding.safeUnbox(viewModelNextTextColor.get());
                    }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.scantron
                        viewModelScantron = viewModel.scantron;
                    }
                    updateRegistration(4, viewModelScantron);

                    if (viewModelScantron != null) {
                        viewModelScantronGet = viewModelScantron.get();
                    }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.typeTitle
                        viewModelTypeTitle = viewModel.typeTitle;
                    }
                    updateRegistration(5, viewModelTypeTitle);

                    if (viewModelTypeTitle != null) {
                        viewModelTypeTitleGet = viewModelTypeTitle.get();
                    }
            }
            // Commands and the toolbar model are read directly, without get() or any registration,
            // and only when the model is replaced or everything is invalidated. Assigning a new
            // command on the same model reaches the views only after one of those.
            if ((dirtyFlags & 0xc0000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.toolbarViewModel
                        viewModelToolbarViewModelGet = viewModel.toolbarViewModel;
                        viewModelNextQuestionClickGet = viewModel.nextQuestionClick;
                        viewModelLastQuestionClickGet = viewModel.lastQuestionClick;
                        viewModelViewPagerBingingGet = viewModel.viewPagerBing;
                        viewModelToAnswerCardOnClickGet = viewModel.toAnswerCardOnClick;
                        viewModelOnPageSelectedCommandGet = viewModel.onPageSelectedCommand;
                        viewModelAnswerClickGet = viewModel.answerClick;
                }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.nextquestion
                        viewModelNextquestion = viewModel.nextquestion;
                    }
                    updateRegistration(6, viewModelNextquestion);

                    if (viewModelNextquestion != null) {
                        viewModelNextquestionGet = viewModelNextquestion.get();
                    }
            }
            if ((dirtyFlags & 0xc0080L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.indexs
                        viewModelIndexs = viewModel.indexs;
                    }
                    updateRegistration(7, viewModelIndexs);

                    // indexs becomes 0 when the field or its value is null, so the
                    // previous-question container then ends up not clickable.
                    viewModelIndexsGet = ViewDataBinding.safeUnbox(viewModelIndexs != null ? viewModelIndexs.get() : null);


                        // read ViewModel.indexs == 0
                        viewModelIndexsGetInt0 = (viewModelIndexsGet) == (0);
                // Records the comparison's outcome only in the local copy: bit 21 when indexs is
                // 0, bit 20 otherwise. mDirtyFlags is not changed.
                if((dirtyFlags & 0xc0080L) != 0) {
                    if(viewModelIndexsGetInt0) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // Example: indexs = 3 makes the comparison false and this true, so mboundView5 is
                // clickable; indexs = 0 makes it not clickable.
                indexsNonZero = !viewModelIndexsGetInt0;
            }
            if ((dirtyFlags & 0xc0100L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.number
                        viewModelNumber = viewModel.number;
                    }
                    updateRegistration(8, viewModelNumber);

                    if (viewModelNumber != null) {
                        viewModelNumberGet = viewModelNumber.get();
                    }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.answer
                        viewModelAnswer = viewModel.answer;
                    }
                    updateRegistration(10, viewModelAnswer);

                    if (viewModelAnswer != null) {
                        viewModelAnswerGet = viewModelAnswer.get();
                    }
            }
            // The list and the item binding are read together under 0xd0000 because setAdapter
            // needs both. Only the list is registered, as id 16, so replacing itemBinding alone
            // goes unnoticed until the model is reset or invalidated.
            if ((dirtyFlags & 0xd0000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                        // read ViewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
                    updateRegistration(16, viewModelObservableList);
            }
            if ((dirtyFlags & 0xc0800L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.lastTextColor
                        viewModelLastTextColor = viewModel.lastTextColor;
                    }
                    updateRegistration(11, viewModelLastTextColor);

                    if (viewModelLastTextColor != null) {
                        viewModelLastTextColorGet = ViewDataBinding.safeUnbox(viewModelLastTextColor.get());
                    }
            }
            if ((dirtyFlags & 0xc1000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.lastquestion
                        viewModelLastquestion = viewModel.lastquestion;
                    }
                    // Id 12 matches case 12 in onFieldChange; a mismatch would set the wrong bit
                    // and refresh the wrong view.
                    updateRegistration(12, viewModelLastquestion);

                    if (viewModelLastquestion != null) {
                        viewModelLastquestionGet = viewModelLastquestion.get();
                    }
            }
            if ((dirtyFlags & 0xc2000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.scantronText
                        viewModelScantronText = viewModel.scantronText;
                    }
                    updateRegistration(13, viewModelScantronText);

                    if (viewModelScantronText != null) {
                        viewModelScantronTextGet = viewModelScantronText.get();
                    }
            }
            if ((dirtyFlags & 0xc4000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.lastText
                        viewModelLastText = viewModel.lastText;
                    }
                    updateRegistration(14, viewModelLastText);

                    if (viewModelLastText != null) {
                        viewModelLastTextGet = viewModelLastText.get();
                    }
            }
            if ((dirtyFlags & 0xc8000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.answerText
                        viewModelAnswerText = viewModel.answerText;
                    }
                    updateRegistration(15, viewModelAnswerText);

                    if (viewModelAnswerText != null) {
                        viewModelAnswerTextGet = viewModelAnswerText.get();
                    }
            }
            // 0xe0000 = 0x80000 | 0x40000 | 0x20000: number1's own flag plus the two whole-model
            // flags.
            if ((dirtyFlags & 0xe0000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.number1
                        viewModelNumber1 = viewModel.number1;
                    }
                    updateRegistration(17, viewModelNumber1);

                    if (viewModelNumber1 != null) {
                        viewModelNumber1Get = viewModelNumber1.get();
                    }
            }
        }

        // Runs under the same gate as the command read above. The toolbar receives the model's
        // toolbar view model, and each clickable container receives its command.
        if ((dirtyFlags & 0xc0000L) != 0) {

            this.include.setToolbarViewModel(viewModelToolbarViewModelGet);
            ViewAdapter.onClickCommand(this.mboundView11, viewModelAnswerClickGet, false);
            ViewAdapter.onClickCommand(this.mboundView14, viewModelNextQuestionClickGet, false);
            // Hands the ViewPager to viewPagerBing, then attaches only the page-selected command;
            // the other two scroll callbacks are passed as null.
            ViewAdapter.replyCurrentView(this.mboundView4, viewModelViewPagerBingingGet);
            com.eldero.dictionary.base.adapter.viewpager.ViewAdapter.onScrollChangeCommand(this.mboundView4, (me.goldze.mvvmhabit.binding.command.BindingCommand)null, viewModelOnPageSelectedCommandGet, (me.goldze.mvvmhabit.binding.command.BindingCommand)null);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelLastQuestionClickGet, false);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelToAnswerCardOnClickGet, false);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTypeTitleGet);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelScantronTextGet);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {

            // The answer container's clickable state comes from answerClickeb, separately from the
            // click command set above.
            this.mboundView11.setClickable(viewModelAnswerClickebGet);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView12, viewModelAnswerGet);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelAnswerTextGet);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {

            this.mboundView14.setClickable(viewModelNextClickebGet);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView15, viewModelNextquestionGet);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {

            this.mboundView16.setTextColor(viewModelNextTextColorGet);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {

            // Text and color of mboundView16 use separate flags (0 and 3), so each can change
            // without rewriting the other.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelNextTextGet);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelNumber1Get);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {

            // Rebuilds the pager's pages from itemBinding and observableList; no custom adapter or
            // page titles are supplied. With a null model, both arguments are null.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.mboundView4, viewModelItemBinding, viewModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter )null, (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter.PageTitles )null);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {

            // Uses indexsNonZero from the read phase; this is the only view whose value is derived
            // rather than copied from a field.
            this.mboundView5.setClickable(indexsNonZero);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, viewModelLastquestionGet);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelLastTextGet);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {

            this.mboundView7.setTextColor(viewModelLastTextColorGet);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, viewModelScantronGet);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {

            // text1 belongs to the superclass and shows viewModel.number.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text1, viewModelNumberGet);
        }
        // Rebinds the toolbar last, after setToolbarViewModel above, so it binds the new toolbar
        // model in this same pass. It runs on every pass, including ones triggered only by flag 9.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nextText
        flag 1 (0x2L): viewModel.answerClickeb
        flag 2 (0x4L): viewModel.nextClickeb
        flag 3 (0x8L): viewModel.nextTextColor
        flag 4 (0x10L): viewModel.scantron
        flag 5 (0x20L): viewModel.typeTitle
        flag 6 (0x40L): viewModel.nextquestion
        flag 7 (0x80L): viewModel.indexs
        flag 8 (0x100L): viewModel.number
        flag 9 (0x200L): include
        flag 10 (0x400L): viewModel.answer
        flag 11 (0x800L): viewModel.lastTextColor
        flag 12 (0x1000L): viewModel.lastquestion
        flag 13 (0x2000L): viewModel.scantronText
        flag 14 (0x4000L): viewModel.lastText
        flag 15 (0x8000L): viewModel.answerText
        flag 16 (0x10000L): viewModel.observableList
        flag 17 (0x20000L): viewModel.number1
        flag 18 (0x40000L): viewModel
        flag 19 (0x80000L): null
        flag 20 (0x100000L): viewModel.indexs.get() == 0 ? true: false
        flag 21 (0x200000L): viewModel.indexs.get() == 0 ? true: false
    flag mapping end*/
}
