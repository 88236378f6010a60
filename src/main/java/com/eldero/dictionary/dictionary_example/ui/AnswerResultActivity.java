/*
 * Result screen that inflates activity_answer_result and binds an AnswerResultModel under
 * BR.viewModel. The model receives the demo repository and the injected Bundle. Unlike the
 * white-bar screens in this package, initData calls setStatus without a colour and applies the
 * white light-mode variant.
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
import com.eldero.dictionary.dictionary_example.databinding.ActivityAnswerResultBinding;
import com.eldero.dictionary.dictionary_example.viewmodel.AnswerResultModel;

import me.goldze.mvvmhabit.BR;

/**
 * Reached through route "/example/AnswerResult"; the login flag in extras goes to the router with
 * the route.
 */
@Route(path = "/example/AnswerResult", extras = RouterActivityPath.Extra.INTERCEPT_LOGIN)
public class AnswerResultActivity extends BaseActivity<ActivityAnswerResultBinding, AnswerResultModel> {

    @Autowired //必须key一致
    Bundle bundle;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_answer_result;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AnswerResultModel initViewModel() {
        // setBundle receives null when the launching Intent carried no "bundle" extra or injection
        // has not filled the field.
        AnswerResultModel viewModel = new AnswerResultModel(this.getApplication(), Injection.provideDemoRepository());
        viewModel.setBundle(bundle);
        return viewModel;
    }

    @Override
    public void initData() {
        //使用沉浸式状态栏
        CommonUtils.setStatus(this);
        // statusBarLightModeWhite is used here instead of the statusBarLightMode call made by the
        // white-bar screens.
        StatusBarUtil.statusBarLightModeWhite(this);
    }

}
