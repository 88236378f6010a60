/*
 * Drives one answer option of a topic. The constructor stores the option bean, subscribes to three
 * Messenger tokens and paints the initial state, and the two commands toggle the selection.
 * Picking saves an AnswerItemBean through DbController and broadcasts the bean on the topic uuid
 * so sibling options can clear their own records; unpicking deletes the record. updateView maps
 * the reveal flag and the stored answer to colors, icon, checked and clickable, and the message
 * handlers call it after changing state. onDestroy releases the subscriptions.
 */
package com.eldero.dictionary.dictionary_example.viewmodel;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.eldero.dictionary.base.base.MultiItemViewModel;
import com.eldero.dictionary.base.entity.ExampleDetailsBean;
import com.eldero.dictionary.base.entity.greendao.AnswerItemBean;
import com.eldero.dictionary.base.entity.greendao.AnswerItemBeanDao;
import com.eldero.dictionary.base.greendao.DbController;
import com.eldero.dictionary.dictionary_example.R;

import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.utils.KLog;

public class EcampleOptionItemViewModel extends MultiItemViewModel<ExampleDetailsViewModel> {
    public ObservableField<ExampleDetailsBean.PaperTopicBean.TypeBean.ItmeBean> bean = new ObservableField<>();

    /**
     * 选中字体颜色
     */
    public ObservableField<Integer> checkTextColor = new ObservableField<>();
    /**
     * 是否可以选中
     */
    public ObservableField<Boolean> clickable = new ObservableField<>(false);
    /**
     * 选中图片
     */
    public ObservableField<Drawable> image = new ObservableField<>();
    /**
     * 选中背景
     */
    public ObservableField<Drawable> checkBack = new ObservableField<>();
    /**
     * 控制对错图标是否显示
     */
    public ObservableField<Integer> visibleObservable = new ObservableField<>(View.GONE);

    /**
     * type decides whether picking this option clears the other options of the same topic (values
     * 1 and 2 do), and s prefixes the token that signals the whole paper is finished.
     */
    public EcampleOptionItemViewModel(@NonNull ExampleDetailsViewModel viewModel, ExampleDetailsBean.PaperTopicBean.TypeBean.ItmeBean entity, String s, int type) {
        super(viewModel);
        bean.set(entity);

        //注册一个观察者
        Messenger.getDefault().register(this, entity.getTopic_uuid(), ExampleDetailsBean.PaperTopicBean.TypeBean.ItmeBean.class, new BindingConsumer<ExampleDetailsBean.PaperTopicBean.TypeBean.ItmeBean>() {
            @Override
            public void call(ExampleDetailsBean.PaperTopicBean.TypeBean.ItmeBean entity1) {
                // Every option of the topic receives the broadcast, the sender included, and the
                // id check skips the sender. For type 1 or 2 each other option deletes its stored
                // answer and repaints, so only the newly picked option keeps its record; other
                // types ignore the broadcast and allow several picks.
                if ((type == 1 || type == 2) && entity1.getId() != entity.getId()) {
                    DbController.getInstance(viewModel.getApplication()).deleteAnswer(AnswerItemBeanDao.Properties.AnserId, entity.getId() + "", AnswerItemBeanDao.Properties.Topic_option_uuid, entity.getTopic_option_uuid());
                    updateView();

                }

                KLog.i("接受倒了111111111111～～～～～" + entity1.getId() + "~~~~~~~~~~" + entity.getId());
            }
        });

        // A value on topic_uuid + "_answer" switches between reveal mode (View.VISIBLE: right or
        // wrong coloring, no picking) and answering mode (any other value). updateView then
        // recomputes the colors and sets clickable again itself.
        Messenger.getDefault().register(this, entity.getTopic_uuid() + "_answer", Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer integer) {
                visibleObservable.set(integer);
                if (integer == View.VISIBLE) {
                    clickable.set(false);
                } else {
                    clickable.set(true);
                }
                updateView();

            }
        });

        Messenger.getDefault().register(this, s + "_isFinished", Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer integer) {
                // Only the value 2 reacts, forcing reveal mode for this option; any other value
                // leaves it untouched.
                if (integer == 2) {
                    visibleObservable.set(View.VISIBLE);
                    clickable.set(false);
                    updateView();

                }
            }
        });


        // Runs last so the initial state comes from the database: visibleObservable starts as
        // GONE, so this takes the stored-answer branch and sets checked and clickable.
        updateView();

    }

    /**
     * Field initializers run before the constructor body, so the value updateView stores during
     * construction is not reset to false afterwards. It mirrors whether a stored answer exists and
     * picks the branch of the click toggle.
     */
    private boolean checked = false;
    /**
     * 点击事件
     */
    public BindingCommand onCmtClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //点击之后讲自己之外的排除
            if (!checked) {
                // The broadcast goes out before this option's record is saved, and siblings delete
                // only records matching their own id.
                Messenger.getDefault().send(bean.get(), bean.get().getTopic_uuid());
                checkTextColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_green1));
                checkBack.set(ContextCompat.getDrawable(viewModel.getApplication(), R.color.back_common_green3));

                insertAnswer();

                checked = true;
            } else {
                checked = false;
                checkTextColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_gray3));
                checkBack.set(ContextCompat.getDrawable(viewModel.getApplication(), R.color.back_common_gray2));
                // Unchecking removes only this option's record, matched on both its id and its
                // topic option uuid.
                DbController.getInstance(viewModel.getApplication()).deleteAnswer(AnswerItemBeanDao.Properties.AnserId, bean.get().getId() + "", AnswerItemBeanDao.Properties.Topic_option_uuid, bean.get().getTopic_option_uuid());
            }

        }
    });

    /**
     * 单选框选中
     */
    public BindingCommand<Boolean> onCheckedChangedCommand = new BindingCommand(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean check) {
            // Same effect as the click toggle, but driven by the checkbox state instead of the field
            // checked, which is not updated here.
            if (check) {
                checkTextColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_green1));
                checkBack.set(ContextCompat.getDrawable(viewModel.getApplication(), R.color.back_common_green3));

                Messenger.getDefault().send(bean.get(), bean.get().getTopic_uuid());

                insertAnswer();
            } else {
                checkTextColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_gray3));
                checkBack.set(ContextCompat.getDrawable(viewModel.getApplication(), R.color.back_common_gray2));
                DbController.getInstance(viewModel.getApplication()).deleteAnswer(AnswerItemBeanDao.Properties.AnserId, bean.get().getId() + "", AnswerItemBeanDao.Properties.Topic_option_uuid, bean.get().getTopic_option_uuid());
            }

        }
    });

    /**
     * In reveal mode the coloring depends only on the option's result ("1" gives green with the
     * yes icon, anything else red with the wrong icon), not on what was picked. Otherwise a lookup
     * by id and option uuid decides: a record means checked and green, none means unchecked and
     * gray.
     */
    private void updateView() {
        if (visibleObservable.get() == View.VISIBLE) {
            if ("1".equals(bean.get().getResult())) {
                checkBack.set(ContextCompat.getDrawable(viewModel.getApplication(), R.color.back_common_green3));
                image.set(ContextCompat.getDrawable(viewModel.getApplication(), R.mipmap.yes_img));
                checkTextColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_green1));
            } else {
                checkBack.set(ContextCompat.getDrawable(viewModel.getApplication(), R.color.back_common_red1));
                image.set(ContextCompat.getDrawable(viewModel.getApplication(), R.mipmap.wrong_img));
                checkTextColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_red));
            }
            // Reveal mode leaves the option non-clickable, while the answering branch below
            // re-enables it.
            clickable.set(false);
        } else {
            List<AnswerItemBean> list = DbController.getInstance(viewModel.getApplication()).searchByAnswer(AnswerItemBeanDao.Properties.AnserId, bean.get().getId() + "", AnswerItemBeanDao.Properties.Topic_option_uuid, bean.get().getTopic_option_uuid());
            if (list.size() != 0) {
                checked = true;
                checkTextColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_green1));
                checkBack.set(ContextCompat.getDrawable(viewModel.getApplication(), R.color.back_common_green3));
            } else {
                checked = false;
                checkTextColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.text_common_font_gray3));
                checkBack.set(ContextCompat.getDrawable(viewModel.getApplication(), R.color.back_common_gray2));
            }
            clickable.set(true);
        }


    }

    /**
     * Copies id, option uuid, topic uuid and order into a new AnswerItemBean and writes it with
     * insert-or-replace, so a row with the same key is overwritten.
     */
    private void insertAnswer() {
        AnswerItemBean aAnswerItemBean = new AnswerItemBean();
        aAnswerItemBean.setAnserId(bean.get().getId());
        aAnswerItemBean.setTopic_option_uuid(bean.get().getTopic_option_uuid());
        aAnswerItemBean.setTopic_uuid(bean.get().getTopic_uuid());
        aAnswerItemBean.setOpton(bean.get().getOrder());
        DbController.getInstance(viewModel.getApplication()).insertOrReplaceAnswer(aAnswerItemBean);
    }

    @Override
    public void onDestroy() {
        KLog.i("销毁了～～～～～～～～～～～222222222222～～～～～");
        // Drops all three registrations made with this as subscriber, so later topic, answer or
        // finish broadcasts no longer reach an item that is gone.
        Messenger.getDefault().unregister(this);
        super.onDestroy();
    }
}
