/*
 * Binds one blank-filling question page to an EcampleDetailsItem1ViewModel. The question and its
 * analysis go to two WebViews, msg flows both ways through the EditText, and the answers, text
 * colour and the visibility of a row go to plain views. Each observable field of the view model is
 * watched under a local id from 0 to 5, and a change to it sets bit 1<<id in mDirtyFlags. Setting
 * the view model sets bit 0x40, and invalidateAll sets bit 0x80. executeBindings takes and clears
 * the flags under the lock, then rereads and rewrites only the views whose bits are set.
 */
package com.eldero.dictionary.dictionary_example.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.dictionary.base.adapter.webview.ViewAdapter;
import com.eldero.dictionary.base.entity.ExampleDetailsBean;
import com.eldero.dictionary.dictionary_example.BR;
import com.eldero.dictionary.dictionary_example.viewmodel.EcampleDetailsItem1ViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewpagerExampleBlankBindingImpl extends ViewpagerExampleBlankBinding  {

    /**
     * Both tables are null, so mapBindings has no included layouts and no id-only views to place
     * into the bindings array.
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
    @NonNull
    private final WebView mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final WebView mboundView6;

    /**
     * Fires when the EditText's text changes and copies the text into viewModel.msg. It reads
     * mViewModel at that moment, so it follows whichever view model is current. If the view model
     * or msg is null, the edit is dropped. The msg.set call marks bit 0x20, and the next bind
     * writes the text back through TextViewBindingAdapter.setText, which skips equal text, so the
     * two never loop.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.msg
            //         is viewModel.msg.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel
            EcampleDetailsItem1ViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.msg
            ObservableField<String> viewModelMsg = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMsg = viewModel.msg;
                // viewModel.msg != null
                boolean viewModelMsgJavaLangObjectNull = false;

                viewModelMsgJavaLangObjectNull = (viewModelMsg) != (null);
                if (viewModelMsgJavaLangObjectNull) {




                    viewModelMsg.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x80.
     */
    private long mDirtyFlags = -1L;

    public ViewpagerExampleBlankBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of bound views; the array holds them at indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewpagerExampleBlankBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable fields watched, matching local ids 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clearing each tag after mapping leaves the views without the binding tags from the
        // layout.
        this.mboundView0.setTag(null);
        this.mboundView1 = (WebView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (WebView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x80, so this one bit rereads
                // every field and rebinds every view. It is also the only bit that attaches the
                // EditText's text watcher.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // viewModel is the only variable; any other id returns false so the caller knows it was
        // not taken.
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
            // Bit 0x40 is in every field mask, so a new view model has all its fields reread.
            // updateRegistration then moves the listeners from the old model's observables to the
            // new one's.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and each slot
        // maps to the dirty bit 1<<id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextColor((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCorrectAnswer((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelVisibleObservable((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelMyAnswer((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelTypeBean((ObservableField<ExampleDetailsBean.PaperTopicBean.TypeBean>) object, fieldId);
            case 5 :
                return onChangeViewModelMsg((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextColor(ObservableField<Integer> ViewModelTextColor, int fieldId) {
        // Only BR._all, the whole value being replaced, counts as a change. Any other field id
        // returns false and causes no rebind. The other five handlers follow the same rule for
        // their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCorrectAnswer(ObservableField<String> ViewModelCorrectAnswer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibleObservable(ObservableInt ViewModelVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMyAnswer(ObservableField<String> ViewModelMyAnswer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeBean(ObservableField<ExampleDetailsBean.PaperTopicBean.TypeBean> ViewModelTypeBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMsg(ObservableField<String> ViewModelMsg, int fieldId) {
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
        // Taking and clearing the flags inside the lock means a change that arrives while binding
        // runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        EcampleDetailsItem1ViewModel viewModel = mViewModel;
        // ViewDataBinding.safeUnbox(viewModel.textColor.get())
        int viewModelTextColorGet = 0;
        // viewModel.correctAnswer.get()
        String viewModelCorrectAnswerGet = null;
        // viewModel.onEditChange
        BindingCommand viewModelOnEditChange = null;
        // viewModel.visibleObservable.get()
        int viewModelVisibleObservableGet = 0;
        // viewModel.myAnswer.get()
        String viewModelMyAnswerGet = null;
        // viewModel.typeBean.get().name
        String viewModelTypeBeanGetName = null;
        // viewModel.typeBean.get().analysis
        String viewModelTypeBeanGetAnalysis = null;
        // viewModel.msg.get()
        String viewModelMsgGet = null;

        // 0xff covers all eight bits, so nothing below runs when no bit is set.
        if ((dirtyFlags & 0xffL) != 0) {
            // Example: a new textColor sets only 0x1. Then 0x1 & 0xc1 is nonzero, but every other
            // mask here gives zero, so only this block and the setTextColor call run.
            if ((dirtyFlags & 0xc1L) != 0) {
                // viewModel.textColor
                ObservableField<Integer> viewModelTextColor = null;
                if (viewModel != null) {
                    viewModelTextColor = viewModel.textColor;
                }
                // Moves the watcher to the current textColor field, or drops it when that field is
                // null, so later changes arrive at onFieldChange with id 0.
                updateRegistration(0, viewModelTextColor);
                // A null field or a null value unboxes to 0.
                viewModelTextColorGet = ViewDataBinding.safeUnbox(viewModelTextColor != null ? viewModelTextColor.get() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                // viewModel.correctAnswer
                ObservableField<String> viewModelCorrectAnswer = null;
                if (viewModel != null) {
                    viewModelCorrectAnswer = viewModel.correctAnswer;
                }
                updateRegistration(1, viewModelCorrectAnswer);
                if (viewModelCorrectAnswer != null) {
                    viewModelCorrectAnswerGet = viewModelCorrectAnswer.get();
                }
            }
            // onEditChange is a plain field, not an observable, so it is reread only when the view
            // model changes or on a full invalidate.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                viewModelOnEditChange = viewModel.onEditChange;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // viewModel.visibleObservable
                ObservableInt viewModelVisibleObservable = null;
                if (viewModel != null) {
                    viewModelVisibleObservable = viewModel.visibleObservable;
                }
                updateRegistration(2, viewModelVisibleObservable);
                if (viewModelVisibleObservable != null) {
                    viewModelVisibleObservableGet = viewModelVisibleObservable.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                // viewModel.myAnswer
                ObservableField<String> viewModelMyAnswer = null;
                if (viewModel != null) {
                    viewModelMyAnswer = viewModel.myAnswer;
                }
                updateRegistration(3, viewModelMyAnswer);
                if (viewModelMyAnswer != null) {
                    viewModelMyAnswerGet = viewModelMyAnswer.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                // viewModel.typeBean
                ObservableField<ExampleDetailsBean.PaperTopicBean.TypeBean> viewModelTypeBean = null;
                if (viewModel != null) {
                    viewModelTypeBean = viewModel.typeBean;
                }
                updateRegistration(4, viewModelTypeBean);
                // viewModel.typeBean.get()
                ExampleDetailsBean.PaperTopicBean.TypeBean viewModelTypeBeanGet = null;
                if (viewModelTypeBean != null) {
                    viewModelTypeBeanGet = viewModelTypeBean.get();
                }
                // A null typeBean leaves both name and analysis null, and those nulls are what
                // reach loadHtml.
                if (viewModelTypeBeanGet != null) {
                    viewModelTypeBeanGetName = viewModelTypeBeanGet.getName();
                    viewModelTypeBeanGetAnalysis = viewModelTypeBeanGet.getAnalysis();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                // viewModel.msg
                ObservableField<String> viewModelMsg = null;
                if (viewModel != null) {
                    viewModelMsg = viewModel.msg;
                }
                updateRegistration(5, viewModelMsg);
                if (viewModelMsg != null) {
                    viewModelMsgGet = viewModelMsg.get();
                }
            }
        }
        // Both WebViews depend on bit 0x10, because the name and the analysis come from the same
        // typeBean.
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewAdapter.loadHtml(this.mboundView1, viewModelTypeBeanGetName);
            ViewAdapter.loadHtml(this.mboundView6, viewModelTypeBeanGetAnalysis);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView2, viewModelOnEditChange);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelMsgGet);
        }
        // The inverse listener is attached only on a full invalidate, which is the first bind.
        // setViewModel does not reattach it.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // When visibleObservable is null the value stays 0, which is View.VISIBLE.
            this.mboundView3.setVisibility(viewModelVisibleObservableGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // When textColor is null the colour is 0, which is a fully transparent colour.
            this.mboundView4.setTextColor(viewModelTextColorGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelMyAnswerGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelCorrectAnswerGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.textColor
        flag 1 (0x2L): viewModel.correctAnswer
        flag 2 (0x4L): viewModel.visibleObservable
        flag 3 (0x8L): viewModel.myAnswer
        flag 4 (0x10L): viewModel.typeBean
        flag 5 (0x20L): viewModel.msg
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
