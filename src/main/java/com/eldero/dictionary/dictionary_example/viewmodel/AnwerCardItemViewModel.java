/*
 * Represents one numbered cell on the answer card. Its constructor looks up the stored answers for
 * its topic to choose a filled or hollow look. A click turns the cell's position into one index
 * across all five sections of the parent AnswerCardViewModel, sends that index to the details
 * screen and closes the card.
 */
package com.eldero.dictionary.dictionary_example.viewmodel;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.eldero.dictionary.base.base.MultiItemViewModel;
import com.eldero.dictionary.base.entity.ExampleDetailsBean;
import com.eldero.dictionary.base.entity.greendao.AnswerItemBean;
import com.eldero.dictionary.base.entity.greendao.AnswerItemBeanDao;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBean;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBeanDao;
import com.eldero.dictionary.base.greendao.DbController;
import com.eldero.dictionary.dictionary_example.R;

import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;

public class AnwerCardItemViewModel extends MultiItemViewModel<AnswerCardViewModel> {
    /**
     * The topic shown by this cell; msg holds its 1-based number within its section.
     */
    public ObservableField<ExampleDetailsBean.PaperTopicBean.TypeBean> beans = new ObservableField<>();
    public ObservableField<String> msg = new ObservableField<>();
    public ObservableField<Drawable> img = new ObservableField<>();
    public  ObservableField<Integer> textColor = new ObservableField<>();


    /**
     * The topic counts as answered when any AnswerItemBean exists for it, or when its first
     * ExampleAnswerBean has a non-empty msg. An answered cell gets the green drawable with white
     * text, and any other cell gets the hollow drawable with gray text.
     */
    public AnwerCardItemViewModel(@NonNull AnswerCardViewModel viewModel, ExampleDetailsBean.PaperTopicBean.TypeBean beans, int itemType, int i) {
        super(viewModel);
        this.beans.set(beans);
        msg.set((i+1)+"");
        List<AnswerItemBean> answerItemBeans = DbController.getInstance(viewModel.getApplication()).searchByAnswer(AnswerItemBeanDao.Properties.Topic_uuid, beans.getTopic_uuid());
        List<ExampleAnswerBean> exampleAnswerBeans = DbController.getInstance(viewModel.getApplication()).searchByExample(ExampleAnswerBeanDao.Properties.Topic_uuid, beans.getTopic_uuid());
        if (answerItemBeans.size() == 0&& (exampleAnswerBeans.size() == 0||TextUtils.isEmpty(exampleAnswerBeans.get(0).getMsg()))){
            img.set(ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.answer_item_hollow));
            textColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_gray4));
        }else {
            img.set(ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.answer_item_green));
            textColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_white));
        }
    }

    public BindingCommand itemClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

            // Each parent list is searched in turn, and indexOf returns -1 for every list that
            // does not hold this cell.
            int  index1 = viewModel.singleList.indexOf(AnwerCardItemViewModel.this);
            int index2 = viewModel.judgeList.indexOf(AnwerCardItemViewModel.this);
            int  index3 = viewModel.multiList.indexOf(AnwerCardItemViewModel.this);
            int  index4 = viewModel.packList.indexOf(AnwerCardItemViewModel.this);
            int  index5 = viewModel.materList.indexOf(AnwerCardItemViewModel.this);
            // Each size is read inside a try block; if the read fails, that size stays 0.
            int size1 = 0;
            try {
                size1 = viewModel.singleList.size();
            }catch (Exception e){
                e.printStackTrace();
            }

            int size2 =0;
            try {
                size2 = viewModel.judgeList.size();
            }catch (Exception e){
                e.printStackTrace();
            }
            int  size3= 0;
            try {
                size3 = viewModel.multiList.size();
            }catch (Exception e){
                e.printStackTrace();
            }
            int  size4= 0;
            try {
                size4 = viewModel.packList.size();
            }catch (Exception e){
                e.printStackTrace();
            }
            // The flat index adds the sizes of all earlier sections. For example, with 3 single
            // and 2 judge items, the second multiple item gives 3 + 2 + 1 = 6. If the cell is
            // found in no list, 0 is sent.
            int index = 0;
            if (index1 != -1){
                index = index1;
            }else  if (index2 != -1) {
                index = size1 + index2;
            }else  if (index3 != -1){
                index = size1 + size2 + index3;
            }else  if (index4 != -1){
                index = size1 + size2 + size3 + index4;
            }else  if (index5 != -1) {
                index = size1 + size2 + size3 + size4 + index5;
            }
            // 通知刷新数据
            Messenger.getDefault().send(index, "refresh_answerCarc_ExampleCetails");

            viewModel.finish();

        }
    });
}
