/*
 * Drives one paper row, whose action button takes its label, icon, text color and background from
 * the paper's stored finish state (no record or 0: start, 1: continue, 2: redo). The constructor
 * reads that state from the PaperAnswerBean saved for the current user. It also listens on
 * paper_uuid + "_isFinished", where the value 2 switches the row to redo. A click first creates or
 * resets the paper record in insertPaper, then opens the details screen with the paper uuid and
 * shows the continue state.
 */
package com.eldero.dictionary.dictionary_example.viewmodel;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.eldero.dictionary.base.base.ItemViewModel;
import com.eldero.dictionary.base.entity.ExampleListBean;
import com.eldero.dictionary.base.entity.greendao.AnswerItemBeanDao;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBean;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBeanDao;
import com.eldero.dictionary.base.entity.greendao.PaperAnswerBean;
import com.eldero.dictionary.base.entity.greendao.PaperAnswerBeanDao;
import com.eldero.dictionary.base.greendao.DbController;
import com.eldero.dictionary.base.local.LocalDataSourceImpl;
import com.eldero.dictionary.dictionary_example.R;

import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;

public class ExampleListItemViewModel extends ItemViewModel<ExampleListViewModel> {

    /**
     * Holds the finish state: 0 until read, then copied from the stored record or set by the
     * finish message. insertPaper reads it to decide whether a click starts a fresh attempt.
     */
    private int isFinished = 0;

    public ObservableField<ExampleListBean.ListBean> entity = new ObservableField<>();
    public ObservableField<Drawable> img = new ObservableField<>();
    public ObservableField<Drawable> back = new ObservableField<>();
    public ObservableField<String> texts = new ObservableField<>();
    public ObservableField<Integer> textColor = new ObservableField<>();
    public ExampleListItemViewModel(@NonNull ExampleListViewModel viewModel, ExampleListBean.ListBean listBean) {
        super(viewModel);
        entity.set(listBean);
        String id = listBean.getPaper_uuid();
        String userName = LocalDataSourceImpl.getInstance().getUserName();
        LocalDataSourceImpl.getInstance().getUserName();
        Messenger.getDefault().register(this, id + "_isFinished", Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer integer) {
                if (integer == 2) {
                    isFinished = 2;
                    updateBack(R.drawable.circle_bac_green_hollow, R.mipmap.item_to_new_exercises, R.color.text_common_font_green1, "重做");
                }
            }
        });

        List<PaperAnswerBean> list = DbController.getInstance(viewModel.getApplication())
                .searchByPaper(PaperAnswerBeanDao.Properties.UserId, userName, PaperAnswerBeanDao.Properties.Paper_uuid, id);
        // The start look is applied first, so a missing record, or any stored value other than 1
        // or 2, still shows it.
        updateBack(R.drawable.circle_bac_green_hollow, R.mipmap.item_to_exercises, R.color.text_common_font_green1, "做题");
        if (list.size() != 0) {
            // Only the first matching record is used if the query returns more than one.
            isFinished = list.get(0).getIsFinished();
            if (isFinished == 1) {
                updateBack(R.drawable.circle_bac_green_solid, R.mipmap.item_keep_to_exercises, R.color.text_common_font_white, "继续");
            } else if (isFinished == 2) {
                updateBack(R.drawable.circle_bac_green_hollow, R.mipmap.item_to_new_exercises, R.color.text_common_font_green1, "重做");
            } else {
                updateBack(R.drawable.circle_bac_green_hollow, R.mipmap.item_to_exercises, R.color.text_common_font_green1, "做题");
            }
        }

    }

    private void updateBack(int drawable, int mipmof, int color, String text) {
        back.set(ContextCompat.getDrawable(viewModel.getApplication(), drawable));
        img.set(ContextCompat.getDrawable(viewModel.getApplication(), mipmof));
        textColor.set(ContextCompat.getColor(viewModel.getApplication(), color));
        texts.set(text);
    }

    /*条目点击事件*/
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String id = entity.get().getPaper_uuid();

            // The record is written or reset before the details screen opens, and the row then
            // switches to continue without re-reading the database.
            insertPaper(id);
            Bundle bundle = new Bundle();
            bundle.putString("paper_uuid", id);

            viewModel.startARouterGcActivity("/example/ExampleDetails", bundle);
            updateBack(R.drawable.circle_bac_green_solid, R.mipmap.item_keep_to_exercises, R.color.text_common_font_white, "继续");

        }
    });


    public int getPosition() {
        // Returns -1 when this item is no longer in the parent's list, as List.indexOf does.
        return viewModel.getItemPosition(this);
    }

    /**
     * Looks the paper up by user and uuid, like the query in the constructor.
     */
    private void insertPaper(String id) {
        List<PaperAnswerBean> list = DbController.getInstance(viewModel.getApplication())
                .searchByPaper(PaperAnswerBeanDao.Properties.UserId, LocalDataSourceImpl.getInstance().getUserName(), PaperAnswerBeanDao.Properties.Paper_uuid, id);

        PaperAnswerBean paperAnswerBean;
        if (list.size() != 0) {
            //已经有了
            paperAnswerBean = list.get(0);

            // Example: a stored state of 2 (redo) goes back to 1 with page and score 0, and all
            // answers of the paper are removed. A stored state of 1 or 0 is written back
            // unchanged.
            if (isFinished == 2) {
                isFinished = 1;
                paperAnswerBean.setIsFinished(1);
                paperAnswerBean.setPage(0);
                paperAnswerBean.setScore(0);
                //删除这份试卷的答案
                List<ExampleAnswerBean> list1 = DbController.getInstance(viewModel.getApplication()).searchByExample(ExampleAnswerBeanDao.Properties.Paper_uuid, id);
                for (ExampleAnswerBean bean : list1) {
                    DbController.getInstance(viewModel.getApplication()).deleteAnswer(AnswerItemBeanDao.Properties.Topic_uuid, bean.getTopic_uuid());

                }
                DbController.getInstance(viewModel.getApplication()).deleteExample(ExampleAnswerBeanDao.Properties.Paper_uuid, id);
            }

        } else {
            // A first visit creates the record for the current user already in progress (1), at
            // page 0 with score 0.
            String userName = LocalDataSourceImpl.getInstance().getUserName();
            paperAnswerBean = new PaperAnswerBean();
            paperAnswerBean.setPaper_uuid(id);
            paperAnswerBean.setUserId(userName);
            paperAnswerBean.setIsFinished(1);
            paperAnswerBean.setPage(0);
            paperAnswerBean.setScore(0);
        }

        // Insert-or-replace covers both the new and the existing record.
        DbController.getInstance(viewModel.getApplication()).insertOrReplacerPaper(paperAnswerBean);
    }
}
