/*
 * Represents one wrong-topic entry: it keeps the entry's bean and builds a nested list of option
 * rows from it, one WrongTopicOptionItemViewModel per element of getItme(), shown with the
 * tiem_wrong_option layout. Each option row receives the same parent WrongTopicViewModel, which it
 * uses for resources.
 */
package com.eldero.dictionary.dictionary_example.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.eldero.dictionary.base.base.MultiItemViewModel;
import com.eldero.dictionary.base.entity.WrongTopicBean;
import com.eldero.dictionary.dictionary_example.R;

import me.goldze.mvvmhabit.BR;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 错题集--Item
 */
public class WrongTopicItemViewModel extends MultiItemViewModel<WrongTopicViewModel> {
    public ObservableField<WrongTopicBean> beans = new ObservableField<>();
    public ObservableField<String>msg=new ObservableField<>("");
    public ObservableField<String>myAnswer=new ObservableField<>("");
    public ObservableField<String>correctAnswer=new ObservableField<>("");
    public ObservableField<Integer>textColor=new ObservableField<>();



    public ObservableList<WrongTopicOptionItemViewModel> observableList =new ObservableArrayList<>();
    public ItemBinding<WrongTopicOptionItemViewModel> itemBinding = ItemBinding.of(BR.viewModel,R.layout.tiem_wrong_option);

    public WrongTopicItemViewModel(@NonNull WrongTopicViewModel viewModel,WrongTopicBean bean) {
        super(viewModel);
        // The bean is stored before the option rows are built, so bindings see it as soon as the
        // item exists.
        beans.set(bean);

        // Options are added in getItme() order, and an empty list gives an entry with no option
        // rows.
        for (WrongTopicBean.ItmeBean bean1 : bean.getItme()) {
            WrongTopicOptionItemViewModel itemViewModel = new WrongTopicOptionItemViewModel(viewModel, bean1);
            observableList.add(itemViewModel);
        }

    }
}
