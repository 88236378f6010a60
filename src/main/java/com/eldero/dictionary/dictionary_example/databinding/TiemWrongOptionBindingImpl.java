/*
 * Binds one option row to a WrongTopicOptionItemViewModel. Five ObservableFields (image,
 * clickable, bean, checkBack, checkTextColor) drive a PercentRelativeLayout, two TextViews and an
 * ImageView. setViewModel and the onChange handlers only set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the lock, re-reads the matching fields,
 * moves its listeners to them and updates the views. Unlike the example option row, it attaches no
 * click command and does not set the image's visibility.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.eldero.dictionary.dictionary_example.BR;
import com.eldero.dictionary.dictionary_example.viewmodel.WrongTopicOptionItemViewModel;

public class TiemWrongOptionBindingImpl extends TiemWrongOptionBinding {

    /**
     * Both are null, so every view held here comes from the array that mapBindings returns.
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
     * The row container; it receives the clickable state and the checkBack background.
     */
    @NonNull
    private final com.eldero.dictionary.base.views.percentlayout.PercentRelativeLayout mboundView1;
    /**
     * Shows the option text produced from bean.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Shows the image drawable; its visibility is never set here.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;

    /**
     * mapBindings returns an array of 5 views, indexed 0 to 4, for the private constructor.
     */
    public TiemWrongOptionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TiemWrongOptionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of listener slots (ids 0 to 4); bindings[2] becomes the inherited text1
        // field.
        super(bindingComponent, root, 5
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
        // setRootTag lets a binding lookup on root find this object, and invalidateAll must follow
        // so the first pass sets every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x40 is the full-invalidate bit; every mask in executeBindings includes it, so assigning it
     * alone forces a complete re-read.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any bit remains, that is, until the next executeBindings zeroes the flags.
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
     * Only BR.viewModel is accepted; other ids return false, and a wrongly typed object for that
     * id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((WrongTopicOptionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in every mask, so a new view model re-reads all five fields. A null view model
     * clears every listener slot and leaves the defaults: a null image and background, a text1 of
     * "null.", color 0 and clickable false.
     */
    @Override
    public void setViewModel(@Nullable WrongTopicOptionItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The slot ids 0 to 4 here must match the ids passed to updateRegistration in executeBindings
     * and the bit 1 << id; note that the order differs from the example option row, where slot 1
     * is visibleObservable.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImage((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelClickable((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelBean((android.databinding.ObservableField<com.eldero.dictionary.base.entity.WrongTopicBean.ItmeBean>) object, fieldId);
            case 3 :
                return onChangeViewModelCheckBack((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeViewModelCheckTextColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification, which ObservableField.set sends, marks the bit and returns true
     * to schedule a rebind. The other four handlers repeat this pattern with bits 0x2 to 0x10.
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
    private boolean onChangeViewModelClickable(android.databinding.ObservableField<java.lang.Boolean> ViewModelClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBean(android.databinding.ObservableField<com.eldero.dictionary.base.entity.WrongTopicBean.ItmeBean> ViewModelBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckBack(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelCheckBack, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckTextColor(android.databinding.ObservableField<java.lang.Integer> ViewModelCheckTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are snapshotted and zeroed under the lock, so a change during the view updates
     * sets fresh bits for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelImageGet = null;
        boolean androidxDatabindingViewAdapterViewViewModelClickable = false;
        java.lang.String stringBuilderOrder = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelCheckBack = null;
        android.databinding.ObservableField<com.eldero.dictionary.base.entity.WrongTopicBean.ItmeBean> viewModelBean = null;
        int ViewModelcheckTextColorViewGetColor = 0;
        android.graphics.drawable.Drawable viewModelCheckBackGet = null;
        java.lang.String commonUtilsTranslation1Option = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelImage = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelCheckTextColor = null;

        com.eldero.dictionary.dictionary_example.viewmodel.WrongTopicOptionItemViewModel viewModel = mViewModel;
        com.eldero.dictionary.base.entity.WrongTopicBean.ItmeBean viewModelBeanGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelClickable = null;
        java.lang.String viewModelBeanGetOption = null;
        java.lang.String viewModelBeanGetOrder = null;
        java.lang.Integer viewModelCheckTextColorGet = null;

        // 0x7f is the union of all seven flag bits.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is the image bit 0x1 plus the view-model bit 0x20 and the invalidate bit 0x40.
            // For example, after checkBack.set only 0x8 is set, so only the 0x68 blocks run.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.image;
                }
                // Re-pointing slot 0 at the current field, or clearing it on null, stops a
                // replaced view model's field from triggering rebinds.
                updateRegistration(0, viewModelImage);

                if (viewModelImage != null) {
                    // read viewModel.image.get()
                    viewModelImageGet = viewModelImage.get();
                }
            }
            // A null field or value unboxes to false through safeUnbox.
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.clickable
                    viewModelClickable = viewModel.clickable;
                }
                updateRegistration(1, viewModelClickable);

                // read viewModel.clickable.get()
                androidxDatabindingViewAdapterViewViewModelClickable = android.databinding.ViewDataBinding.safeUnbox(viewModelClickable != null ? viewModelClickable.get() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bean
                    viewModelBean = viewModel.bean;
                }
                updateRegistration(2, viewModelBean);

                if (viewModelBean != null) {
                    // read viewModel.bean.get()
                    viewModelBeanGet = viewModelBean.get();
                }
                // With no bean value, order and option stay null and the label becomes "null."; an
                // order of "B" becomes "B.".
                if (viewModelBeanGet != null) {
                    viewModelBeanGetOrder = viewModelBeanGet.getOrder();
                    viewModelBeanGetOption = viewModelBeanGet.getOption();
                }
                stringBuilderOrder = viewModelBeanGetOrder + ".";
                // The option text is displayed as CommonUtils.translation1 returns it.
                commonUtilsTranslation1Option = com.eldero.dictionary.base.utils.CommonUtils.translation1(viewModelBeanGetOption);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.checkBack
                    viewModelCheckBack = viewModel.checkBack;
                }
                updateRegistration(3, viewModelCheckBack);

                if (viewModelCheckBack != null) {
                    // read viewModel.checkBack.get()
                    viewModelCheckBackGet = viewModelCheckBack.get();
                }
            }
            // 0x70 is the text color bit 0x10 plus 0x60.
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.checkTextColor
                    viewModelCheckTextColor = viewModel.checkTextColor;
                }
                updateRegistration(4, viewModelCheckTextColor);

                if (viewModelCheckTextColor != null) {
                    // read viewModel.checkTextColor.get()
                    viewModelCheckTextColorGet = viewModelCheckTextColor.get();
                }
                // A missing color unboxes to 0, a fully transparent ARGB value.
                ViewModelcheckTextColorViewGetColor = android.databinding.ViewDataBinding.safeUnbox(viewModelCheckTextColorGet);
            }
        }
        // Each apply step reuses its read mask, so it uses only values read in this pass; any
        // other local still holds its default.
        if ((dirtyFlags & 0x62L) != 0) {

            // Only the container takes the clickable value; the option text view is left as it is.
            this.mboundView1.setClickable(androidxDatabindingViewAdapterViewViewModelClickable);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, viewModelCheckBackGet);
        }
        // Both texts are derived from the same bean, so one bit refreshes the option text and the
        // order label together.
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, commonUtilsTranslation1Option);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text1, stringBuilderOrder);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, viewModelImageGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The checked color is applied to text1, the order label.
            this.text1.setTextColor(ViewModelcheckTextColorViewGetColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.image
        flag 1 (0x2L): viewModel.clickable
        flag 2 (0x4L): viewModel.bean
        flag 3 (0x8L): viewModel.checkBack
        flag 4 (0x10L): viewModel.checkTextColor
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
