/*
 * Fragment base that inflates the data-binding layout in onCreateView, then creates and binds the
 * view model in onViewCreated. It forwards resume and view destruction to the view model. The
 * binding must exist before onViewCreated runs. The view model's teardown follows the view, not
 * the fragment, so every new view gets a fresh view model from initViewModel.
 */
package com.eldero.dictionary.base.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.goldze.mvvmhabit.bus.Messenger;

/**
 * Base of the module's fragments: binds the layout to the view model and passes the fragment's
 * lifecycle on to it; the view model finishes the hosting activity.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = initViewModel();
        // The host activity is what the view model uses for its loading dialog and for finish.
        viewModel.setActivity(getActivity());
        binding.setVariable(initVariableId(), viewModel);
        // Using the fragment rather than the activity as lifecycle owner stops LiveData updates to
        // this binding when the fragment's lifecycle ends.
        binding.setLifecycleOwner(this);
        viewModel.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Messenger registrations are dropped before onDestroy clears the view model's requests
        // and activity.
        Messenger.getDefault().unregister(viewModel);
        viewModel.onDestroy();
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public abstract VM initViewModel();
}
