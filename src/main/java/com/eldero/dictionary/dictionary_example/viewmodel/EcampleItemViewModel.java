/*
 * Builds one category entry from an ExampleTypeBean. The constructor copies the name into title
 * and picks a subtitle and icon by keyword. A click shows the row's index in the parent's
 * observableList as a toast, then passes the type uuid and name to the parent ExampleViewModel.
 */
package com.eldero.dictionary.dictionary_example.viewmodel;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.eldero.dictionary.base.base.MultiItemViewModel;
import com.eldero.dictionary.base.entity.ExampleTypeBean;
import com.eldero.dictionary.dictionary_example.R;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class EcampleItemViewModel extends MultiItemViewModel<ExampleViewModel> {
    private String typeUuid;

    public EcampleItemViewModel(@NonNull ExampleViewModel viewModel, ExampleTypeBean entity) {
        super(viewModel);
        // The title, msg and img fields are declared below, but their initializers run before this
        // constructor body, so they are already non-null here.
        name = entity.getName();
        typeUuid = entity.getType_uuid();
        title.set(name);
        // The branches are tried in order and the first keyword found wins, so a name containing
        // both the first and third keywords gets the first subtitle and image. A name with none of
        // the five leaves msg and img null, and a null name throws here.
        if (name.contains("章节")) {
            msg.set("章节知识考点");
            img.set(viewModel.getApplication().getResources().getDrawable(R.mipmap.example_chapter_exercises_img));
        } else if (name.contains("历年")) {
            msg.set("往年真题库");
            img.set(viewModel.getApplication().getResources().getDrawable(R.mipmap.example_years_of_truth_img));
        } else if (name.contains("模拟")) {
            msg.set("全真实战演练");
            img.set(viewModel.getApplication().getResources().getDrawable(R.mipmap.example_examination_paper_img));
        } else if (name.contains("强化")) {
            msg.set("高频考点练习");
            img.set(viewModel.getApplication().getResources().getDrawable(R.mipmap.example_intensive_exercises_img));
        } else if (name.contains("错题")) {
            msg.set("易错难点合集");
            img.set(viewModel.getApplication().getResources().getDrawable(R.mipmap.example_error_set_img));
        }
    }

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> msg = new ObservableField<>();
    public ObservableField<Drawable> img = new ObservableField<>();
    private final String name;

    /*item的点击事件*/
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ToastUtils.showShort("position：" + viewModel.observableList.indexOf(EcampleItemViewModel.this));
            viewModel.geiClassifyItem(typeUuid, name);

        }
    });

}
