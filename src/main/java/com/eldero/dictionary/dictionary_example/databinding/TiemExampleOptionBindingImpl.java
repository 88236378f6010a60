/*
 * Binds one option row to an EcampleOptionItemViewModel. Six ObservableFields on the view model
 * (image, visibleObservable, bean, checkTextColor, clickable, checkBack) and its onCmtClickCommand
 * drive a PercentRelativeLayout, two TextViews and an ImageView. setViewModel and the onChange
 * handlers only set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock, re-reads only the values whose bits are set, moves its
 * listeners to the fields it read, and pushes those values into the views. The constructor ends
 * with invalidateAll, so the first pass fills every view.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.eldero.dictionary.dictionary_example.BR;
import com.eldero.dictionary.dictionary_example.viewmodel.EcampleOptionItemViewModel;

public class TiemExampleOptionBindingImpl extends TiemExampleOptionBinding {

    /**
     * Both are null, so mapBindings collects no included layouts and no id-only views; every view
     * this class holds comes from the bindings array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.eldero.dictionary.base.views.percentlayout.PercentRelativeLayout mboundView0;
    /**
     * The row container; it receives the clickable state, the checkBack background and the click
     * command.
     */
    @NonNull
    private final com.eldero.dictionary.base.views.percentlayout.PercentRelativeLayout mboundView1;
    /**
     * Shows the option text and receives the same clickable state and click command as
     * mboundView1.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Shows the image drawable, and its visibility follows visibleObservable.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;

    /**
     * mapBindings walks root and returns an array of 5 views, indexed 0 to 4, which the private
     * constructor casts into the fields.
     */
    public TiemExampleOptionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TiemExampleOptionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of listener slots (ids 0 to 5) that updateRegistration and onFieldChange
        // share; bindings[2] becomes the inherited text1 field.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.eldero.dictionary.base.views.percentlayout.PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.eldero.dictionary.base.views.percentlayout.PercentRelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.text1.setTag(null);
        // setRootTag attaches this binding to root so a later binding lookup on that view returns
        // it, and invalidateAll must come last so that the first executeBindings fills every view
        // it captured.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the 0x80 bit, because every mask in executeBindings includes 0x80
     * and one pass with it re-reads every value anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True from the moment any bit is set until executeBindings zeroes mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false so a generic caller learns the
     * layout has no such variable, and an object of another type for that id fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EcampleOptionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 appears in every mask in executeBindings, so a new view model re-reads all six
     * fields and the command. A null view model skips every read, clears every listener slot and
     * leaves the defaults: null drawables, a text1 of "null.", visibility 0, color 0 and clickable
     * false.
     */
    @Override
    public void setViewModel(@Nullable EcampleOptionItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The base class calls this with the slot id that was given to updateRegistration; the case
     * numbers must match those ids and the bit 1 << id in the flag mapping, and an unknown id
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImage((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibleObservable((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelBean((android.databinding.ObservableField<com.eldero.dictionary.base.entity.ExampleDetailsBean.PaperTopicBean.TypeBean.ItmeBean>) object, fieldId);
            case 3 :
                return onChangeViewModelCheckTextColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelClickable((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelCheckBack((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification, which ObservableField.set sends, marks the slot's bit and
     * returns true so a rebind is scheduled; any other field id is ignored. The five handlers
     * below follow the same pattern with bits 0x2 to 0x20.
     */
    private boolean onChangeViewModelImage(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibleObservable(android.databinding.ObservableField<java.lang.Integer> ViewModelVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBean(android.databinding.ObservableField<com.eldero.dictionary.base.entity.ExampleDetailsBean.PaperTopicBean.TypeBean.ItmeBean> ViewModelBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckTextColor(android.databinding.ObservableField<java.lang.Integer> ViewModelCheckTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClickable(android.databinding.ObservableField<java.lang.Boolean> ViewModelClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckBack(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelCheckBack, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock, so a change that arrives while the views
     * are being updated sets new bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelImageGet = null;
        com.eldero.dictionary.base.entity.ExampleDetailsBean.PaperTopicBean.TypeBean.ItmeBean viewModelBeanGet = null;
        boolean androidxDatabindingViewAdapterViewViewModelClickable = false;
        java.lang.String stringBuilderOrder = null;
        android.databinding.ObservableField<com.eldero.dictionary.base.entity.ExampleDetailsBean.PaperTopicBean.TypeBean.ItmeBean> viewModelBean = null;
        int viewModelVisibleObservableGet = 0;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelImage = null;
        int ViewModelcheckTextColorViewGetColor = 0;
        com.eldero.dictionary.dictionary_example.viewmodel.EcampleOptionItemViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.Boolean> viewModelClickable = null;
        android.graphics.drawable.Drawable viewModelCheckBackGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelVisibleObservable = null;
        java.lang.String commonUtilsTranslation1Option = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelCheckBack = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelCheckTextColor = null;
        java.lang.Integer viewModelCheckTextColorGet = null;
        java.lang.String viewModelBeanGetOption = null;
        java.lang.String viewModelBeanGetOrder = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand onCmtClickCommand = null;

        // 0xff is the union of all eight flag bits; when none is set, the reads are skipped.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 is the image bit 0x1 plus the view-model bit 0x40 and the invalidate bit 0x80.
            // For example, after image.set only 0x1 is set, so only this block and the matching
            // ImageView update run.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.image;
                }
                // Moves listener slot 0 to the current field, or clears it when the field is null,
                // so a field of a replaced view model no longer triggers rebinds.
                updateRegistration(0, viewModelImage);

                if (viewModelImage != null) {
                    // read viewModel.image.get()
                    viewModelImageGet = viewModelImage.get();
                }
            }
            // When the view model or its value is null, safeUnbox yields 0, which setVisibility
            // treats as View.VISIBLE.
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibleObservable
                    viewModelVisibleObservable = viewModel.visibleObservable;
                }
                updateRegistration(1, viewModelVisibleObservable);

                // read viewModel.visibleObservable.get()
                viewModelVisibleObservableGet = android.databinding.ViewDataBinding.safeUnbox(viewModelVisibleObservable != null ? viewModelVisibleObservable.get() : null);
            }
            // onCmtClickCommand is a plain field rather than an observable, so no slot is
            // registered for it and only the 0x40 or 0x80 bit re-reads it.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onCmtClickCommand
                    onCmtClickCommand = viewModel.onCmtClickCommand;
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bean
                    viewModelBean = viewModel.bean;
                }
                updateRegistration(2, viewModelBean);

                if (viewModelBean != null) {
                    // read viewModel.bean.get()
                    viewModelBeanGet = viewModelBean.get();
                }
                // If the bean field or its value is null, order and option stay null, and the
                // concatenation then yields "null."; an order of "3" yields "3.".
                if (viewModelBeanGet != null) {
                    viewModelBeanGetOrder = viewModelBeanGet.getOrder();
                    viewModelBeanGetOption = viewModelBeanGet.getOption();
                }
                stringBuilderOrder = viewModelBeanGetOrder + ".";
                // The option text passes through CommonUtils.translation1 before it is displayed.
                commonUtilsTranslation1Option = com.eldero.dictionary.base.utils.CommonUtils.translation1(viewModelBeanGetOption);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.checkTextColor
                    viewModelCheckTextColor = viewModel.checkTextColor;
                }
                updateRegistration(3, viewModelCheckTextColor);

                if (viewModelCheckTextColor != null) {
                    // read viewModel.checkTextColor.get()
                    viewModelCheckTextColorGet = viewModelCheckTextColor.get();
                }
                // A null color unboxes to 0, which as an ARGB color int is fully transparent.
                ViewModelcheckTextColorViewGetColor = android.databinding.ViewDataBinding.safeUnbox(viewModelCheckTextColorGet);
            }
            // 0xd0 is the clickable bit 0x10 plus 0xc0; a null field or value unboxes to false.
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.clickable
                    viewModelClickable = viewModel.clickable;
                }
                updateRegistration(4, viewModelClickable);

                // read viewModel.clickable.get()
                androidxDatabindingViewAdapterViewViewModelClickable = android.databinding.ViewDataBinding.safeUnbox(viewModelClickable != null ? viewModelClickable.get() : null);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.checkBack
                    viewModelCheckBack = viewModel.checkBack;
                }
                updateRegistration(5, viewModelCheckBack);

                if (viewModelCheckBack != null) {
                    // read viewModel.checkBack.get()
                    viewModelCheckBackGet = viewModelCheckBack.get();
                }
            }
        }
        // The apply steps reuse the read masks, so a view is set only from a value read in this
        // pass; any other local still holds its default, which is why each mask must match its
        // read block.
        if ((dirtyFlags & 0xd0L) != 0) {

            // The container and the option text view get the same clickable value.
            this.mboundView1.setClickable(androidxDatabindingViewAdapterViewViewModelClickable);
            this.mboundView3.setClickable(androidxDatabindingViewAdapterViewViewModelClickable);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, viewModelCheckBackGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

                    // The same command is attached to both views, and only a new view model or a
                    // full invalidate rebinds it, because it is not observed.
                    me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, onCmtClickCommand, false);
                    me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, onCmtClickCommand, false);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, commonUtilsTranslation1Option);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text1, stringBuilderOrder);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, viewModelImageGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView4.setVisibility(viewModelVisibleObservableGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The checked text color goes to text1, the order label, not to the option text in
            // mboundView3.
            this.text1.setTextColor(ViewModelcheckTextColorViewGetColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.image
        flag 1 (0x2L): viewModel.visibleObservable
        flag 2 (0x4L): viewModel.bean
        flag 3 (0x8L): viewModel.checkTextColor
        flag 4 (0x10L): viewModel.clickable
        flag 5 (0x20L): viewModel.checkBack
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
