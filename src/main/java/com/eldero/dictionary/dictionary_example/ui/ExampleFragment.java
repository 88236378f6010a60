/*
 * Fragment at route /example/Example that inflates fragment_example and binds an ExampleViewModel
 * under BR.viewModel. It takes no Bundle and, unlike the activities here, its route carries no
 * INTERCEPT_LOGIN extra.
 */
package com.eldero.dictionary.dictionary_example.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.dictionary.base.base.BaseFragment;
import com.eldero.dictionary.base.http.Injection;
import com.eldero.dictionary.dictionary_example.R;
import com.eldero.dictionary.dictionary_example.databinding.FragmentExampleBinding;
import com.eldero.dictionary.dictionary_example.viewmodel.ExampleViewModel;

import me.goldze.mvvmhabit.BR;

@Route(path = "/example/Example")
public class ExampleFragment extends BaseFragment<FragmentExampleBinding, ExampleViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_example;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ExampleViewModel initViewModel() {
        // getActivity() returns null while the fragment is detached, so this must only run while
        // the fragment is attached to an activity.
        return new ExampleViewModel(getActivity().getApplication(), Injection.provideDemoRepository());

    }
}
