/*
 * Drives the answer-card screen for an exam paper in progress. onCreate reads the topic list and
 * ids from the bundle, sorts the topics into five groups and builds one card item per topic, and
 * each group is shown only when it is non-empty. click1 discards this attempt's locally stored
 * answers and returns. click2 gathers the stored answers into JSON, submits them through the
 * repository, saves the returned score and opens the result screen. The commands and the items
 * report back to the details screen through Messenger tokens, and setBundle must be called before
 * onCreate because initialisation reads every value from the bundle.
 */
package com.eldero.dictionary.dictionary_example.viewmodel;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.eldero.dictionary.base.entity.ExampleDetailsBean;
import com.eldero.dictionary.base.entity.SubmisAnswerBean;
import com.eldero.dictionary.base.entity.greendao.AnswerItemBean;
import com.eldero.dictionary.base.entity.greendao.AnswerItemBeanDao;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBean;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBeanDao;
import com.eldero.dictionary.base.entity.greendao.PaperAnswerBean;
import com.eldero.dictionary.base.entity.greendao.PaperAnswerBeanDao;
import com.eldero.dictionary.base.greendao.DbController;
import com.eldero.dictionary.base.http.ModelRepository;
import com.eldero.dictionary.base.local.LocalDataSourceImpl;
import com.eldero.dictionary.base.vewModel.ToolbarViewModel;
import com.eldero.dictionary.dictionary_example.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.goldze.mvvmhabit.BR;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerCardViewModel extends ToolbarViewModel<ModelRepository> {


    /**
     * Visibility flags for the five sections, each View.VISIBLE or View.GONE, in the same order as
     * type1 to type5; each one is set once in initiaLize.
     */
    public ObservableField<Integer> v1= new ObservableField<>();
    public  ObservableField<Integer> v2= new ObservableField<>();
    public ObservableField<Integer> v3= new ObservableField<>();
    public ObservableField<Integer> v4= new ObservableField<>();
    public ObservableField<Integer> v5= new ObservableField<>();
    /**
     * Arguments from the host, which must be set through setBundle before onCreate; click2 reuses
     * this same Bundle to carry values on to the result screen.
     */
    private Bundle bundle;
    /**
     * Topics of the paper, read from the "list" key and passed on unchanged to the result screen.
     */
    private  ArrayList<ExampleDetailsBean.PaperTopicBean> list ;
    /**
     * Buckets filled by initiaLize: type1 to type4 feed singleList, judgeList, multiList and
     * packList, and type5 feeds materList.
     */
    private List<ExampleDetailsBean.PaperTopicBean.TypeBean> type1 =new ArrayList<>();//单选
    private  List<ExampleDetailsBean.PaperTopicBean.TypeBean> type2 = new ArrayList<>();//判断
    private List<ExampleDetailsBean.PaperTopicBean.TypeBean> type3 = new ArrayList<>();//多选
    private List<ExampleDetailsBean.PaperTopicBean.TypeBean> type4 = new ArrayList<>();
    private List<ExampleDetailsBean.PaperTopicBean.TypeBean> type5 = new ArrayList<>();//物料
    /**
     * Id of the paper, used to find this user's stored PaperAnswerBean row when the score is
     * saved.
     */
    private String paper_uuid = "";
    /**
     * Id under which this attempt's ExampleAnswerBean rows are stored and submitted; it also forms
     * the Messenger token sent after a successful submit.
     */
    private  String new_paper_uuid;
    private  String userId;
    private  String typeId;
    /**
     * The order singleList, judgeList, multiList, packList, materList matters, because an item
     * click turns its position into one running index across the lists in that order.
     */
    public ObservableList<AnwerCardItemViewModel> singleList = new ObservableArrayList<>();
    public ObservableList<AnwerCardItemViewModel> multiList = new ObservableArrayList<>();
    public ObservableList<AnwerCardItemViewModel> packList = new ObservableArrayList<>();
    public ObservableList<AnwerCardItemViewModel> judgeList = new ObservableArrayList<>();

    public ObservableList<AnwerCardItemViewModel> materList = new ObservableArrayList<>();




    /**
     * All five sections use the same item layout and bind each item as BR.viewModel.
     */
    public ItemBinding<AnwerCardItemViewModel> singleitemBinding = ItemBinding.of(BR.viewModel, R.layout.tiem_answer_card);
    public ItemBinding<AnwerCardItemViewModel> multiitemBinding = ItemBinding.of(BR.viewModel, R.layout.tiem_answer_card);
    public ItemBinding<AnwerCardItemViewModel> packBinding  = ItemBinding.of(BR.viewModel, R.layout.tiem_answer_card);
    public ItemBinding<AnwerCardItemViewModel> judgeBinding  = ItemBinding.of(BR.viewModel, R.layout.tiem_answer_card);
    public ItemBinding<AnwerCardItemViewModel> materBinding = ItemBinding.of(BR.viewModel, R.layout.tiem_answer_card);


    public AnswerCardViewModel(@NonNull Application application) {
        super(application);
    }

    public AnswerCardViewModel(@NonNull Application application, ModelRepository model) {
        super(application, model);

    }




    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }



    /**
     * Abandons the attempt: it removes every stored answer under new_paper_uuid, tells the details
     * screen to refresh with -1 and closes the card.
     */
    public final BindingCommand click1 = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The example rows are read first because their topic ids are what locate the
            // AnswerItemBean rows; deleting the example rows before this loop would leave those
            // answer items behind.
            List<ExampleAnswerBean> exampleAnswerBeans = DbController.getInstance(getApplication()).searchByExample(ExampleAnswerBeanDao.Properties.Paper_uuid, new_paper_uuid);
            for (ExampleAnswerBean exampleAnswerBean:exampleAnswerBeans){
                DbController.getInstance(getApplication()).deleteAnswer(AnswerItemBeanDao.Properties.Topic_uuid,exampleAnswerBean.getTopic_uuid());
            }
          DbController.getInstance(getApplication()).deleteExample(ExampleAnswerBeanDao.Properties.Paper_uuid,new_paper_uuid);
            // 通知刷新数据
            Messenger.getDefault().send(-1, "refresh_answerCarc_ExampleCetails");

            finish();

        }
    });





    /**
     * Submits the attempt. The answer JSON maps each topic id to an array of one-entry objects,
     * each mapping an option id to its option value. For example, a topic t1 with answers on
     * options o1 and o2 gives {"t1":[{"o1":...},{"o2":...}]}.
     */
    public final BindingCommand click2 = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            JSONObject jsonObject = new JSONObject();
            List<ExampleAnswerBean> exampleAnswerBeans = DbController.getInstance(getApplication()).searchByExample(ExampleAnswerBeanDao.Properties.Paper_uuid, new_paper_uuid);
            try {
                for (ExampleAnswerBean exampleAnswerBean:exampleAnswerBeans){
                    JSONArray jsonArray = new JSONArray();

                    for (AnswerItemBean answerItemBean : exampleAnswerBean.getAnswerItemBeans()){
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put(answerItemBean.getTopic_option_uuid(),answerItemBean.getOpton());
                        jsonArray.put(jsonObject1);

                    }
                    // A topic with no stored answer items is left out of the JSON entirely instead
                    // of being sent with an empty array.
                    if (jsonArray.length() != 0){
                        jsonObject.put(exampleAnswerBean.getTopic_uuid(),jsonArray);
                    }
                }
            } catch (JSONException e) {
                // On a JSON error the loop stops, and whatever was built up to that point is still
                // submitted.
                e.printStackTrace();
            }


            // LinkedHashMap keeps the four fields in this insertion order.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("paper_uuid", new_paper_uuid);
            map.put("Typeid", typeId);
            map.put("Userid", userId);
            map.put("answer", jsonObject.toString());
            // The loading dialog opens on subscribe. It is dismissed on error and on completion,
            // while the success path closes the screen itself.
            addSubscribe(model.subMitAnswer(map)
                    .compose(RxUtils.schedulersTransformer())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showDialog();
                        }
                    }).subscribe(new Consumer<BaseResponse<SubmisAnswerBean>>() {
                        @Override
                        public void accept(BaseResponse<SubmisAnswerBean> response) throws Exception {
                            // The steps run in this order: the score is saved locally, the details
                            // screen is notified through the per-paper token, paper_uuid and list
                            // are put back into the same bundle, and the result screen is opened
                            // with that bundle.
                            insertPager(response.getData().getScore());
                            Messenger.getDefault().send(2, new_paper_uuid+"_isFinished");
                            bundle.putString("paper_uuid",paper_uuid);
                            bundle.putParcelableArrayList("list",list);
                            startARouterGcActivity("/example/AnswerResult",bundle);
                            finish();



                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                            dismissDialog();


                            // Only a ResponseThrowable shows a toast; any other failure just
                            // closes the dialog without a message.
                            if (throwable instanceof ResponseThrowable) {
                                ResponseThrowable responseThrowable = (ResponseThrowable) throwable;
                                ToastUtils.showShort(responseThrowable.message);
                            }

                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            dismissDialog();
                        }
                    })

            );

        }
    });




    @Override
    public void onCreate() {
        super.onCreate();
        setTitleText("答题卡");
        // initiaLize reads the bundle, so the title is already set even if initialisation throws
        // on a missing bundle.
        initiaLize();


    }


    /**
     * Reads the arguments, buckets the topics and builds the card items. A missing string key
     * falls back to "", but a null bundle or a missing "list" entry throws.
     */
    private void initiaLize() {

        list = bundle.getParcelableArrayList("list");
        paper_uuid = bundle.getString("paper_uuid", "");
        new_paper_uuid = bundle.getString("new_paper_uuid", "");
        userId = bundle.getString("Userid", "");
        typeId = bundle.getString("Typeid", "");
        for (ExampleDetailsBean.PaperTopicBean paperTopicBean:list) {
            // A topic without materials contributes every item of all four type lists. A topic
            // with materials contributes only one item: the first item of the first non-empty
            // list, checked in the order type_1, type_2, type_3, type_4. If all four are empty it
            // contributes nothing. For example, a material topic with an empty type_1 and two
            // type_2 items adds just the first type_2 item to type5.
            if (paperTopicBean.getMaterials() == null){
                type1.addAll(paperTopicBean.getType_1());
                type2.addAll(paperTopicBean.getType_2());
                type3.addAll(paperTopicBean.getType_3());
                type4.addAll(paperTopicBean.getType_4());
            }else {
               if (paperTopicBean.getType_1().size() != 0){
                   type5.add(paperTopicBean.getType_1().get(0));
               }else  if (paperTopicBean.getType_2().size() != 0){
                   type5.add(paperTopicBean.getType_2().get(0));
               }else  if (paperTopicBean.getType_3().size()!= 0){
                   type5.add(paperTopicBean.getType_3().get(0));
               }else  if (paperTopicBean.getType_4().size() != 0){
                   type5.add(paperTopicBean.getType_4().get(0));
               }
            }
        }

        // Each section numbers its items from 0, so the labels restart at 1 in every section. For
        // example, three single and two judge topics show 1,2,3 and then 1,2.
        if (type1.size() != 0){
            for (int i = 0; i < type1.size(); i++) {
                // Every section on this screen passes item type 1.
                AnwerCardItemViewModel anwerCardItemViewModel = new AnwerCardItemViewModel(this, type1.get(i),1, i);
                singleList.add(anwerCardItemViewModel);
            }
            // A section is shown only when it has at least one item; otherwise GONE hides it so
            // that it takes no space.
            v1.set(View.VISIBLE);
        }else {
            v1.set(View.GONE);
        }



        if (type2.size() != 0){
            for (int i = 0; i < type2.size(); i++) {
                AnwerCardItemViewModel anwerCardItemViewModel = new AnwerCardItemViewModel(this, type2.get(i),1, i);
                judgeList.add(anwerCardItemViewModel);
            }
            v2.set(View.VISIBLE);
        }else {
            v2.set(View.GONE);
        }

        if (type3.size() != 0){
            for (int i = 0; i < type3.size(); i++) {
                AnwerCardItemViewModel anwerCardItemViewModel = new AnwerCardItemViewModel(this, type3.get(i),1, i);
                multiList.add(anwerCardItemViewModel);
            }
            v3.set(View.VISIBLE);
        }else {
            v3.set(View.GONE);
        }

        if (type4.size() != 0){
            for (int i = 0; i < type4.size(); i++) {
                AnwerCardItemViewModel anwerCardItemViewModel = new AnwerCardItemViewModel(this, type4.get(i),1, i);
                packList.add(anwerCardItemViewModel);
            }
            v4.set(View.VISIBLE);
        }else {
            v4.set(View.GONE);
        }

        if (type5.size() != 0){
            for (int i = 0; i < type5.size(); i++) {
                AnwerCardItemViewModel anwerCardItemViewModel = new AnwerCardItemViewModel(this, type5.get(i),1, i);
                materList.add(anwerCardItemViewModel);
            }
            v5.set(View.VISIBLE);
        }else {
            v5.set(View.GONE);
        }
    }







    @Override
    public void onResume() {
        super.onResume();



    }

    /**
     * Marks the paper finished (state 2) and stores the score. This assumes a PaperAnswerBean row
     * of this user for paper_uuid already exists, since get(0) throws on an empty result.
     */
    private void insertPager(int score) {
        // The row is matched on the user name from LocalDataSourceImpl together with paper_uuid,
        // and only the first match is updated.
        List<PaperAnswerBean> paperAnswerBeans = DbController.getInstance(getApplication()).searchByPaper(PaperAnswerBeanDao.Properties.UserId, LocalDataSourceImpl.getInstance().getUserName(), PaperAnswerBeanDao.Properties.Paper_uuid, paper_uuid);
        PaperAnswerBean b =paperAnswerBeans.get(0);
        b.setIsFinished(2);
        b.setScore(score);
        DbController.getInstance(getApplication()).insertOrReplacerPaper(b);
    }
}
