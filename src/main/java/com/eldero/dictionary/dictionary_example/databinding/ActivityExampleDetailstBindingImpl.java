/*
 * Keeps the views of the example-details screen in step with an ExampleDetailsViewModel. The
 * constructor collects the views, and executeBindings reads the view model and writes text, text
 * colours, drawables, clickable states, click commands and a pager adapter into them. State passes
 * through one shared bit set, mDirtyFlags, guarded by this object's lock. setViewModel,
 * invalidateAll and the onChange handlers set bits in it, and executeBindings takes and clears
 * them, then updates only the views whose bits are set. Each observable field read while binding
 * is registered under a local id, and onFieldChange turns that id back into its bit. The included
 * toolbar binding follows along: it shares the lifecycle owner, counts in hasPendingBindings and
 * binds last in every pass.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.eldero.dictionary.dictionary_example.BR;

/**
 * Fills the inherited fields (include, layouts, text1, mViewModel) and keeps its own references to
 * every other bound view, so it can write to them directly during executeBindings.
 */
public class ActivityExampleDetailstBindingImpl extends ActivityExampleDetailstBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Describes a bindings array of 19 slots. The view in slot 0 includes layout_toolbar, and
        // that included binding goes into slot 17, which the constructor casts to
        // LayoutToolbarBinding for include.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {17},
            new int[] {com.eldero.dictionary.base.R.layout.layout_toolbar});
        // R.id.layouts is the one view found by its resource id. It is stored in slot 18 and
        // handed to the superclass as layouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.eldero.dictionary.dictionary_example.R.id.layouts, 18);
    }
    // views
    @NonNull
    private final com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout mboundView0;
    /**
     * Each mboundViewN field holds the view from slot N of the bindings array. Slot 2 is text1 in
     * the superclass, 17 is the include and 18 is layouts, so those numbers have no field here.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * The pager gets its adapter, a page-selected command and the viewPagerBing command in
     * executeBindings. It takes two write blocks: one for the commands (mask 0xc0000) and one for
     * the adapter (mask 0xd0000).
     */
    @NonNull
    private final android.support.v4.view.ViewPager mboundView4;
    @NonNull
    private final com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;

    /**
     * mapBindings walks root and returns the 19-slot array whose slot numbers the private
     * constructor uses. That constructor only casts and stores, so a slot holding a view of
     * another type fails there with a ClassCastException.
     */
    public ActivityExampleDetailstBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityExampleDetailstBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of local observable ids, matching the ids 0 to 17 that onFieldChange
        // handles. The toolbar binding, layouts and text1 come from slots 17, 18 and 2.
        super(bindingComponent, root, 18
            , (com.eldero.dictionary.base.databinding.LayoutToolbarBinding) bindings[17]
            , (com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout) bindings[18]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.eldero.dictionary.base.views.percentlayout.PercentLinearLayout) bindings[0];
        // Every view is stored and then has its tag cleared. The order of these assignments does
        // not matter, because none of them reads another field.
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
        this.mboundView4 = (android.support.v4.view.ViewPager) bindings[4];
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
        // text1 was already stored by the superclass constructor, so only its tag is cleared here.
        this.text1.setTag(null);
        // invalidateAll runs last, after every field is set, because it requests the first pass.
        // That pass writes every view, using null, false and 0 defaults while no view model is set
        // yet.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Flag 19 (0x80000) is part of every mask in executeBindings,
        // since each one contains 0xc0000, so it alone forces every read and every write. Any
        // other bits would add nothing.
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        // The toolbar binding is invalidated too, so it also rebuilds all of its views on the next
        // pass.
        include.invalidateAll();
        // Only schedules a pass; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work means either that this object still has flags set or that the toolbar
        // binding reports pending bindings. The toolbar is checked outside the lock, after this
        // object's own flags.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing, which
        // tells the caller this layout has no such variable. A value of the wrong type fails the
        // cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.eldero.dictionary.dictionary_example.viewmodel.ExampleDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.eldero.dictionary.dictionary_example.viewmodel.ExampleDetailsViewModel ViewModel) {
        // The field is written outside the lock and flag 18 inside it. Flag 18 is in every mask of
        // executeBindings, so a new view model, or null, makes the next pass read every field
        // again and call updateRegistration for each of them with the new objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        // Listeners on this binding learn that viewModel changed, and super.requestRebind then
        // schedules the pass that picks up flag 18.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included toolbar binding gets the same lifecycle owner, so both bindings follow one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration for the object that changed. Each
        // case casts back to that object's type and calls a handler that sets bit number
        // localFieldId; for example, id 7 (indexs) sets 0x80, which is 1 shifted left by 7. An
        // unknown id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNextText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAnswerClickeb((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelNextClickeb((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelNextTextColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelScantron((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeViewModelTypeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelNextquestion((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 7 :
                return onChangeViewModelIndexs((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                // Id 9 is the toolbar binding. Its bit 0x200 is left out of the 0xffdff mask in
                // executeBindings, so a change there alone reads nothing from the view model and
                // only reaches the toolbar through executeBindingsOn(include).
                return onChangeInclude((com.eldero.dictionary.base.databinding.LayoutToolbarBinding) object, fieldId);
            case 10 :
                return onChangeViewModelAnswer((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 11 :
                return onChangeViewModelLastTextColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelLastquestion((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 13 :
                return onChangeViewModelScantronText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelLastText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelAnswerText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelObservableList((android.databinding.ObservableList<com.eldero.dictionary.dictionary_example.viewmodel.EcampleDetailsItem1ViewModel>) object, fieldId);
            case 17 :
                return onChangeViewModelNumber1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNextText(android.databinding.ObservableField<java.lang.String> ViewModelNextText, int fieldId) {
        // Only a change reported for the whole object (BR._all) sets the bit and returns true, so
        // the change leads to a rebind. Any other field id returns false and leaves mDirtyFlags as
        // it was. Every handler below follows this pattern with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnswerClickeb(android.databinding.ObservableField<java.lang.Boolean> ViewModelAnswerClickeb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextClickeb(android.databinding.ObservableField<java.lang.Boolean> ViewModelNextClickeb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextTextColor(android.databinding.ObservableField<java.lang.Integer> ViewModelNextTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScantron(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelScantron, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeTitle(android.databinding.ObservableField<java.lang.String> ViewModelTypeTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextquestion(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelNextquestion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 controls both the read of indexs and the clickable state of mboundView5.
     */
    private boolean onChangeViewModelIndexs(android.databinding.ObservableField<java.lang.Integer> ViewModelIndexs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumber(android.databinding.ObservableField<java.lang.String> ViewModelNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.eldero.dictionary.base.databinding.LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnswer(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelAnswer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastTextColor(android.databinding.ObservableField<java.lang.Integer> ViewModelLastTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastquestion(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelLastquestion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScantronText(android.databinding.ObservableField<java.lang.String> ViewModelScantronText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastText(android.databinding.ObservableField<java.lang.String> ViewModelLastText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnswerText(android.databinding.ObservableField<java.lang.String> ViewModelAnswerText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 belongs to the list registered under id 16. With bits 18 and 19 it forms mask
     * 0xd0000, which re-reads the list and itemBinding and resets the pager adapter.
     */
    private boolean onChangeViewModelObservableList(android.databinding.ObservableList<com.eldero.dictionary.dictionary_example.viewmodel.EcampleDetailsItem1ViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 with bits 18 and 19 forms mask 0xe0000, which only resets the text of
     * mboundView3.
     */
    private boolean onChangeViewModelNumber1(android.databinding.ObservableField<java.lang.String> ViewModelNumber1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // runs sets new bits and is handled by a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelNextText = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelAnswerClickeb = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelNextClickeb = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelNextTextColor = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelScantron = null;
        android.databinding.ObservableField<java.lang.String> viewModelTypeTitle = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelNextquestion = null;
        android.databinding.ObservableField<java.lang.String> viewModelNumber = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelAnswer = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelLastTextColor = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelLastquestion = null;
        android.databinding.ObservableField<java.lang.String> viewModelScantronText = null;
        android.databinding.ObservableField<java.lang.String> viewModelLastText = null;
        android.databinding.ObservableField<java.lang.String> viewModelAnswerText = null;
        android.databinding.ObservableField<java.lang.String> viewModelNumber1 = null;
        java.lang.String viewModelNextTextGet = null;
        boolean viewModelAnswerClickebGet = false;
        java.lang.String viewModelTypeTitleGet = null;
        boolean viewModelNextClickebGet = false;
        int viewModelNextTextColorGet = 0;
        android.graphics.drawable.Drawable viewModelScantronGet = null;
        com.eldero.dictionary.base.vewModel.ToolbarViewModel viewModelToolbarViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNextQuestionClickJavaLangObjectNull = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLastQuestionClick = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelIndexs = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.support.v4.view.ViewPager> viewModelViewPagerBing = null;
        int viewModelIndexsGet = 0;
        java.lang.String viewModelNumberGet = null;
        android.graphics.drawable.Drawable viewModelAnswerGet = null;
        android.databinding.ObservableList<com.eldero.dictionary.dictionary_example.viewmodel.EcampleDetailsItem1ViewModel> viewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.eldero.dictionary.dictionary_example.viewmodel.EcampleDetailsItem1ViewModel> viewModelItemBinding = null;
        boolean viewModelIndexsGetInt0 = false;
        int viewModelLastTextColorGet = 0;
        android.graphics.drawable.Drawable viewModelLastquestionGet = null;
        java.lang.String viewModelScantronTextGet = null;
        me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter.PageTitles<com.eldero.dictionary.dictionary_example.viewmodel.EcampleDetailsItem1ViewModel> viewModelPageTitlesJavaLangObjectNull = null;
        java.lang.String viewModelLastTextGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnPageSelectedCommand = null;
        java.lang.String viewModelAnswerTextGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAnswerClick = null;
        android.graphics.drawable.Drawable viewModelNextquestionGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelToAnswerCardOnClick = null;
        java.lang.String viewModelNumber1Get = null;
        // The view model is read into a local once and every read below uses it, so a setViewModel
        // call during this pass takes effect on the next one.
        com.eldero.dictionary.dictionary_example.viewmodel.ExampleDetailsViewModel viewModel = mViewModel;

        // 0xffdff covers bits 0 to 19 except bit 9 (include). When only the toolbar binding
        // changed, the whole read phase is skipped and the locals keep their defaults; the writes
        // never use them, because every write mask below also lacks bit 9.
        if ((dirtyFlags & 0xffdffL) != 0) {


                // Each block runs when its own bit, bit 18 (view model replaced) or bit 19
                // (invalidateAll) is set; for example, 0xc0001 is 0x80000 | 0x40000 | 0x1. The
                // block reads the field, registers it under its id so later changes reach
                // onFieldChange, then reads its value. A null view model or a null field leaves
                // the local at null.
                if ((dirtyFlags & 0xc0001L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.nextText
                            viewModelNextText = viewModel.nextText;
                        }
                        updateRegistration(0, viewModelNextText);


                        if (viewModelNextText != null) {
                            // read viewModel.nextText.get()
                            viewModelNextTextGet = viewModelNextText.get();
                        }
                }
                if ((dirtyFlags & 0xc0002L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.answerClickeb
                            viewModelAnswerClickeb = viewModel.answerClickeb;
                        }
                        updateRegistration(1, viewModelAnswerClickeb);


                        if (viewModelAnswerClickeb != null) {
                            // read viewModel.answerClickeb.get()
                            viewModelAnswerClickebGet = safeUnbox(viewModelAnswerClickeb.get());
                        }
                }
                if ((dirtyFlags & 0xc0004L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.nextClickeb
                            viewModelNextClickeb = viewModel.nextClickeb;
                        }
                        updateRegistration(2, viewModelNextClickeb);


                        if (viewModelNextClickeb != null) {
                            // read viewModel.nextClickeb.get()
                            viewModelNextClickebGet = safeUnbox(viewModelNextClickeb.get());
                        }
                }
                if ((dirtyFlags & 0xc0008L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.nextTextColor
                            viewModelNextTextColor = viewModel.nextTextColor;
                        }
                        updateRegistration(3, viewModelNextTextColor);


                        if (viewModelNextTextColor != null) {
                            // read viewModel.nextTextColor.get()
                            viewModelNextTextColorGet = safeUnbox(viewModelNextTextColor.get());
                        }
                }
                if ((dirtyFlags & 0xc0010L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.scantron
                            viewModelScantron = viewModel.scantron;
                        }
                        updateRegistration(4, viewModelScantron);


                        if (viewModelScantron != null) {
                            // read viewModel.scantron.get()
                            viewModelScantronGet = viewModelScantron.get();
                        }
                }
                if ((dirtyFlags & 0xc0020L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.typeTitle
                            viewModelTypeTitle = viewModel.typeTitle;
                        }
                        updateRegistration(5, viewModelTypeTitle);


                        if (viewModelTypeTitle != null) {
                            // read viewModel.typeTitle.get()
                            viewModelTypeTitleGet = viewModelTypeTitle.get();
                        }
                }
                // Mask 0xc0000 has no per-field bit. The toolbar view model and the six commands
                // are plain fields that are never registered, so they are read only when the view
                // model is replaced or everything is invalidated. Assigning new values to them on
                // the same view model does not reach the views until then.
                if ((dirtyFlags & 0xc0000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.toolbarViewModel
                            viewModelToolbarViewModel = viewModel.toolbarViewModel;
                            // read viewModel.nextQuestionClick
                            viewModelNextQuestionClickJavaLangObjectNull = viewModel.nextQuestionClick;
                            // read viewModel.lastQuestionClick
                            viewModelLastQuestionClick = viewModel.lastQuestionClick;
                            // read viewModel.viewPagerBing
                            viewModelViewPagerBing = viewModel.viewPagerBing;
                            // read viewModel.toAnswerCardOnClick
                            viewModelToAnswerCardOnClick = viewModel.toAnswerCardOnClick;
                            // read viewModel.onPageSelectedCommand
                            viewModelOnPageSelectedCommand = viewModel.onPageSelectedCommand;
                            // read viewModel.answerClick
                            viewModelAnswerClick = viewModel.answerClick;
                        }
                }
                if ((dirtyFlags & 0xc0040L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.nextquestion
                            viewModelNextquestion = viewModel.nextquestion;
                        }
                        updateRegistration(6, viewModelNextquestion);


                        if (viewModelNextquestion != null) {
                            // read viewModel.nextquestion.get()
                            viewModelNextquestionGet = viewModelNextquestion.get();
                        }
                }
                // indexs is only used through the comparison with 0 below; its number itself is
                // never shown in a view.
                if ((dirtyFlags & 0xc0080L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.indexs
                            viewModelIndexs = viewModel.indexs;
                        }
                        updateRegistration(7, viewModelIndexs);


                        if (viewModelIndexs != null) {
                            // read viewModel.indexs.get()
                            viewModelIndexsGet = safeUnbox(viewModelIndexs.get());
                        }


                        // read ViewModelIndexs.get() == 0
                        viewModelIndexsGetInt0 = (viewModelIndexsGet) == (0);
                    if((dirtyFlags & 0xc0080L) != 0) {
                        if(viewModelIndexsGetInt0) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }


                        // read !ViewModelIndexs.get() == 0
                        viewModelIndexsGetInt0 = !viewModelIndexsGetInt0;
                }
                if ((dirtyFlags & 0xc0100L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.number
                            viewModelNumber = viewModel.number;
                        }
                        updateRegistration(8, viewModelNumber);


                        if (viewModelNumber != null) {
                            // read viewModel.number.get()
                            viewModelNumberGet = viewModelNumber.get();
                        }
                }
                if ((dirtyFlags & 0xc0400L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.answer
                            viewModelAnswer = viewModel.answer;
                        }
                        updateRegistration(10, viewModelAnswer);


                        if (viewModelAnswer != null) {
                            // read viewModel.answer.get()
                            viewModelAnswerGet = viewModelAnswer.get();
                        }
                }
                // Only the list is registered (id 16); itemBinding is read alongside it. A new
                // itemBinding on the same view model therefore does not reset the adapter until
                // the list changes or the view model is replaced.
                if ((dirtyFlags & 0xd0000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.observableList
                            viewModelObservableList = viewModel.observableList;
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                        }
                        updateRegistration(16, viewModelObservableList);
                }
                if ((dirtyFlags & 0xc0800L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.lastTextColor
                            viewModelLastTextColor = viewModel.lastTextColor;
                        }
                        updateRegistration(11, viewModelLastTextColor);


                        if (viewModelLastTextColor != null) {
                            // read viewModel.lastTextColor.get()
                            viewModelLastTextColorGet = safeUnbox(viewModelLastTextColor.get());
                        }
                }
                if ((dirtyFlags & 0xc1000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.lastquestion
                            viewModelLastquestion = viewModel.lastquestion;
                        }
                        updateRegistration(12, viewModelLastquestion);


                        if (viewModelLastquestion != null) {
                            // read viewModel.lastquestion.get()
                            viewModelLastquestionGet = viewModelLastquestion.get();
                        }
                }
                // scantronText feeds mboundView10, while the drawable in scantron (bit 0x10) feeds
                // mboundView9, so the two change independently.
                if ((dirtyFlags & 0xc2000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.scantronText
                            viewModelScantronText = viewModel.scantronText;
                        }
                        updateRegistration(13, viewModelScantronText);


                        if (viewModelScantronText != null) {
                            // read viewModel.scantronText.get()
                            viewModelScantronTextGet = viewModelScantronText.get();
                        }
                }
                if ((dirtyFlags & 0xc4000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.lastText
                            viewModelLastText = viewModel.lastText;
                        }
                        updateRegistration(14, viewModelLastText);


                        if (viewModelLastText != null) {
                            // read viewModel.lastText.get()
                            viewModelLastTextGet = viewModelLastText.get();
                        }
                }
                if ((dirtyFlags & 0xc8000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.answerText
                            viewModelAnswerText = viewModel.answerText;
                        }
                        updateRegistration(15, viewModelAnswerText);


                        if (viewModelAnswerText != null) {
                            // read viewModel.answerText.get()
                            viewModelAnswerTextGet = viewModelAnswerText.get();
                        }
                }
                if ((dirtyFlags & 0xe0000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.number1
                            viewModelNumber1 = viewModel.number1;
                        }
                        updateRegistration(17, viewModelNumber1);


                        if (viewModelNumber1 != null) {
                            // read viewModel.number1.get()
                            viewModelNumber1Get = viewModelNumber1.get();
                        }
                }
        }
        // Writes follow, each under the same mask as the read that filled its local, so a view is
        // touched only when its value was read again in this pass.
        if ((dirtyFlags & 0xc0000L) != 0) {

            // The toolbar binding receives the view model's toolbarViewModel, or null when there
            // is no view model, before it binds at the end of this method.
            include.setToolbarViewModel(viewModelToolbarViewModel);
            // Click commands go to four containers: mboundView11 answerClick, mboundView14
            // nextQuestionClick, mboundView5 lastQuestionClick and mboundView8
            // toAnswerCardOnClick. The setClickable calls for three of them run later in the same
            // pass, so their value is the last one this method writes.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView11, viewModelAnswerClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, viewModelNextQuestionClickJavaLangObjectNull, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.mboundView4, viewModelViewPagerBing);
            // Only the page-selected command is given to the pager; the other two command slots of
            // onScrollChangeCommand are passed null.
            com.eldero.dictionary.base.adapter.viewpager.ViewAdapter.onScrollChangeCommand(this.mboundView4, (me.goldze.mvvmhabit.binding.command.BindingCommand)null, viewModelOnPageSelectedCommand, (me.goldze.mvvmhabit.binding.command.BindingCommand)null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelLastQuestionClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelToAnswerCardOnClick, false);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTypeTitleGet);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelScantronTextGet);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {

            // Bit 0x2 alone updates the clickable state of mboundView11 without reattaching its
            // click command, which needs bit 18 or 19.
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

            // mboundView16 takes its colour and its text from two separate bits, 0x8 and 0x1. A
            // change in nextTextColor alone recolours it without resetting its text, and the
            // reverse also holds.
            this.mboundView16.setTextColor(viewModelNextTextColorGet);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelNextTextGet);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {

            // mboundView3 shows number1, while text1 below shows number. The two are separate
            // observable fields with bits 0x20000 and 0x100.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelNumber1Get);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {

            // The adapter is built from itemBinding and the list. Null is passed both for an
            // existing adapter and for the page titles, since
            // viewModelPageTitlesJavaLangObjectNull is never assigned.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.mboundView4, viewModelItemBinding, viewModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter<com.eldero.dictionary.dictionary_example.viewmodel.EcampleDetailsItem1ViewModel>)null, viewModelPageTitlesJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {

            // The value written here is the negated comparison, so mboundView5 is clickable only
            // away from index 0.
            this.mboundView5.setClickable(viewModelIndexsGetInt0);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, viewModelLastquestionGet);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelLastTextGet);
        }
        // mboundView7, like mboundView16, gets its colour from its own bit (0x800), apart from its
        // text bit (0x4000).
        if ((dirtyFlags & 0xc0800L) != 0) {

            this.mboundView7.setTextColor(viewModelLastTextColorGet);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, viewModelScantronGet);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {

            // text1 is the view held by the superclass, and it shows number.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text1, viewModelNumberGet);
        }
        // The toolbar binding binds last, after setToolbarViewModel above, so a new view model
        // reaches it in the same pass. The call has no condition and runs on every pass, including
        // one where only bit 9 was set.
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
        flag 20 (0x100000L): !ViewModelIndexs.get() == 0
        flag 21 (0x200000L): ViewModelIndexs.get() == 0
    flag mapping end*/
}
