/*
 * Builds one numbered cell of the answer-sheet grid and returns the tapped question's position to
 * the question pages. The constructor fixes the cell's number, drawable and text colour once, by
 * looking up the answers stored in the database for the topic. The fields are not refreshed later,
 * so a cell reflects the database only as it was when the cell was built. A tap maps the cell to
 * one running position across the parent's five lists, in the order single, judge, multi, pack,
 * mater. It sends that position through the Messenger and then closes the parent.
 */
package com.eldero.dictionary.dictionary_example.viewmodel;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.eldero.dictionary.base.base.MultiItemViewModel;
import com.eldero.dictionary.base.entity.ExampleDetailsBean;
import com.eldero.dictionary.base.entity.greendao.AnswerItemBean;
import com.eldero.dictionary.base.entity.greendao.AnswerItemBeanDao;
import com.eldero.dictionary.base.greendao.DbController;
import com.eldero.dictionary.dictionary_example.R;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;

/**
 * Grid cell for one question on the answer sheet. Its number, background and text colour depend on
 * whether any answer is stored for the topic, and on the item type.
 */
public class AnwerResultItemViewModel extends MultiItemViewModel<AnswerResultModel> {
    public ObservableField<ExampleDetailsBean.PaperTopicBean.TypeBean> beans = new ObservableField<>();
    public ObservableField<String> msg = new ObservableField<>();
    public ObservableField<Drawable> img = new ObservableField<>();
    public ObservableField<Integer> textColor = new ObservableField<>();

    /**
     * Works out where this cell sits in one flat sequence made of the parent's five lists laid end
     * to end, so the receiver can jump to that question.
     */
    public BindingCommand itemClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

            // Stays 0 when the cell is found in none of the lists, so a cell that is not found
            // sends the first question's position.
            int position = 0;
            int single = viewModel.singleList.indexOf(AnwerResultItemViewModel.this);
            int judge = viewModel.judgeList.indexOf(AnwerResultItemViewModel.this);
            int multi = viewModel.multiList.indexOf(AnwerResultItemViewModel.this);
            int pack = viewModel.packList.indexOf(AnwerResultItemViewModel.this);
            int mater = viewModel.materList.indexOf(AnwerResultItemViewModel.this);

            int singleList2 = 0;
            int judgeList2 = 0;
            int multiList2 = 0;
            int packList2 = 0;

            // Each size() call is guarded on its own, so a list that throws leaves its count at 0
            // and the other offsets are still added up.
            try {
                singleList2 = viewModel.singleList.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                judgeList2 = viewModel.judgeList.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                multiList2 = viewModel.multiList.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                packList2 = viewModel.packList.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first list that holds the cell wins. The sizes of all earlier lists are added to
            // its index. For example, with 5 single and 3 judge cells, judge index 1 gives 5 + 1 =
            // 6, and multi index 0 gives 5 + 3 + 0 = 8. The size of materList is never needed,
            // because it is the last list.
            if (single != -1) {
                position = single;
            } else if (judge != -1) {
                position = singleList2 + judge;
            } else if (multi != -1) {
                position = singleList2 + judgeList2 + multi;
            } else if (pack != -1) {
                position = singleList2 + judgeList2 + multiList2 + pack;
            } else if (mater != -1) {
                position = singleList2 + judgeList2 + multiList2 + packList2 + mater;
            }
            // The position is sent before finish(), so whoever listens on this token gets it while
            // the parent is still alive.
            Messenger.getDefault().send(position, "refresh_answerCarc_ExampleCetails");
            viewModel.finish();
        }
    });

    public AnwerResultItemViewModel(@NonNull AnswerResultModel viewModel, ExampleDetailsBean.PaperTopicBean.TypeBean entity, int itemType, int index) {
        super(viewModel);
        beans.set(entity);
        // Displayed number is 1-based: index 0 shows "1".
        msg.set((index + 1) + "");
        // Every row stored for this topic counts as one chosen option, so an empty list means the
        // question was not answered.
        List<AnswerItemBean> list = DbController.getInstance(viewModel.getApplication()).searchByAnswer(AnswerItemBeanDao.Properties.Topic_uuid, entity.getTopic_uuid());
        // No stored answer means the cell is hollow with gray text, whatever the item type is.
        if (list.size() != 0) {
            // Item type 1 grades the answer: green when right, red when wrong. Item type 2 only marks
            // it answered, in blue. Any other item type shows green without grading.
            if (itemType == 1) {
                List<Boolean> judges = new ArrayList<Boolean>();
                // length counts the correct options, that is, the items whose result is "1".
                // judges gets one entry for each stored answer that matches a correct option's
                // order.
                int length = 0;
                for (ExampleDetailsBean.PaperTopicBean.TypeBean.ItmeBean bean : beans.get().getItme()) {
                    if ("1".equals(bean.getResult())) {
                        length++;
                        for (AnswerItemBean ss : list) {
                            if (ss.getOpton().equals(bean.getOrder())) {
                                judges.add(true);
                            }
                        }
                    }
                }
                // The answer is right only when every correct option was matched and no extra
                // options were stored. If A and C are correct, storing A and C gives 2, 2, 2,
                // which is green. Storing A alone gives judges 1, which is red. Storing A, B and C
                // gives a list of 3, which is also red.
                if (judges.size() == length && list.size() == length) {
                    img.set(ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.answer_item_green));
                    textColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_white));
                } else {
                    img.set(ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.answer_item_red));
                    textColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_white));

                }
            } else if (itemType == 2) {
                img.set(ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.answer_item_blue));
                textColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_white));
            } else {
                img.set(ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.answer_item_green));
                textColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_white));
            }

        } else {
            img.set(ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.answer_item_hollow));
            textColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_gray4));
        }
    }
}
