/*
 * Screen that inflates activity_wrong_topic and binds a WrongTopicViewModel under BR.viewModel.
 * The view model receives the demo repository and the Bundle injected from the launching Intent.
 * initData colours the status bar white and switches it to light mode.
 */
package com.eldero.dictionary.dictionary_example.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.dictionary.base.base.BaseActivity;
import com.eldero.dictionary.base.http.Injection;
import com.eldero.dictionary.base.router.RouterActivityPath;
import com.eldero.dictionary.base.utils.CommonUtils;
import com.eldero.dictionary.base.utils.StatusBarUtil;
import com.eldero.dictionary.dictionary_example.R;
import com.eldero.dictionary.dictionary_example.databinding.ActivityAnswerCardBinding;
import com.eldero.dictionary.dictionary_example.viewmodel.WrongTopicViewModel;

import me.goldze.mvvmhabit.BR;

/**
 * The path is case-sensitive: callers must use "/example/wrongTopic" with the lowercase w.
 */
@Route(path = "/example/wrongTopic", extras = RouterActivityPath.Extra.INTERCEPT_LOGIN)
public class WrongTopicActivity extends BaseActivity<ActivityAnswerCardBinding, WrongTopicViewModel> {

    @Autowired //必须key一致
    Bundle bundle;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wrong_topic;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public WrongTopicViewModel initViewModel() {
        // setBundle receives null if no "bundle" extra arrived or injection has not filled the
        // field.
        WrongTopicViewModel viewModel = new WrongTopicViewModel(this.getApplication(), Injection.provideDemoRepository());
        viewModel.setBundle(bundle);
        return viewModel;
    }


    @Override
    public void initData() {
        //使用沉浸式状态栏
        CommonUtils.setStatus(this, getResources().getColor(R.color.white));
        // Light mode is applied after the white status colour has been set.
        StatusBarUtil.statusBarLightMode(this);
    }

}
