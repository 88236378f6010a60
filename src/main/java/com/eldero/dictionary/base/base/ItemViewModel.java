package com.eldero.dictionary.base.base;

import android.support.annotation.NonNull;

/**
 * View model of one list item; it reaches its screen's view model through viewModel.
 */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    /**
     * Required, since an item reaches its screen only through this reference.
     */
    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
