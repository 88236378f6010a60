/*
 * Styles one answer option of a wrong topic from its result. Result 1 gets a green background, the
 * yes image and green text, and any other result gets the red background, the wrong image and red
 * text. Drawables and colors are read through the parent view model's Application context.
 */
package com.eldero.dictionary.dictionary_example.viewmodel;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.eldero.dictionary.base.base.MultiItemViewModel;
import com.eldero.dictionary.base.entity.WrongTopicBean;
import com.eldero.dictionary.dictionary_example.R;

public class WrongTopicOptionItemViewModel extends MultiItemViewModel<WrongTopicViewModel> {

    public ObservableField<WrongTopicBean.ItmeBean> bean = new ObservableField<>();

    public ObservableField<Integer> checkTextColor = new ObservableField<>();

    /**
     * Starts false, and nothing in this class changes it.
     */
    public ObservableField<Boolean> clickable = new ObservableField<>(false);

    public ObservableField<Drawable> image=new ObservableField<>();

    public ObservableField<Drawable> checkBack=new ObservableField<>();

    /**
     * 头部分数，题目选项：GONE
     * 题目选项： VISIABLE
     */
    public ObservableField<Integer> visibleObservable = new ObservableField<>(View.GONE);


    public WrongTopicOptionItemViewModel(@NonNull WrongTopicViewModel viewModel,  WrongTopicBean.ItmeBean bean1) {
        super(viewModel);

        bean.set(bean1);

        // Only a result of exactly 1 counts as correct, so for example 0 or 2 both take the red
        // branch.
        if (bean1.getResult()==1) {
            //回答正确
            checkBack.set(ContextCompat.getDrawable(viewModel.getApplication(),R.color.back_common_green3));
            // The image is chosen together with the background and text color, so all three always
            // agree on correct or wrong.
            image.set(ContextCompat.getDrawable(viewModel.getApplication(),R.mipmap.yes_img));
            checkTextColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_green1));

        } else {
            //回答错误
            checkBack.set(ContextCompat.getDrawable(viewModel.getApplication(),R.color.back_common_red1));
            image.set(ContextCompat.getDrawable(viewModel.getApplication(),R.mipmap.wrong_img));
            checkTextColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_red));

        }
    }
}
