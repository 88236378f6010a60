/*
 * Runs a quiz screen: it fetches a question list, shows one question at a time with up to four
 * options, grades each answer, then shows a score summary. A side list shows at most two course
 * entries from a second request. The questions sit in list, and each graded or skipped question
 * appends one entry to answer, so answer.size() always selects the next question to show. For the
 * current question, right and count hold the correct options and how many there are. onCreate
 * wires the views, then both requests call back into showView or notifyDataSetChanged, and over()
 * ends the quiz and switches the title bar button to closing.
 */
package com.eldero.teacher.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.beans.HttpUrl;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.OkUtil;
import com.eldero.teacher.utils.SharedpUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TestActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.main_statuTop)
    View main_statuTop;
    @ViewInject(R.id.titlebar_text)
    TextView titlebar_text;
    @ViewInject(R.id.titlebar_left)
    LinearLayout titlebar_left;
    @ViewInject(R.id.titlebar_right)
    LinearLayout titlebar_right;

    @ViewInject(R.id.titlebar_rightt)
    TextView titlebar_rightt;

    @ViewInject(R.id.test_ll)
    LinearLayout test_ll;
    @ViewInject(R.id.test_ll1)
    LinearLayout test_ll1;
    @ViewInject(R.id.test_ll2)
    LinearLayout test_ll2;
    @ViewInject(R.id.test_ll3)
    LinearLayout test_ll3;
    @ViewInject(R.id.test_ll4)
    LinearLayout test_ll4;
    @ViewInject(R.id.test_button1)
    TextView test_button1;
    @ViewInject(R.id.test_button2)
    TextView test_button2;
    @ViewInject(R.id.test_button3)
    TextView test_button3;
    @ViewInject(R.id.test_button4)
    TextView test_button4;
    @ViewInject(R.id.test_content1)
    TextView test_content1;
    @ViewInject(R.id.test_content2)
    TextView test_content2;
    @ViewInject(R.id.test_content3)
    TextView test_content3;
    @ViewInject(R.id.test_content4)
    TextView test_content4;

    @ViewInject(R.id.test_title)
    TextView test_title;
    @ViewInject(R.id.test_page)
    TextView test_page;
    @ViewInject(R.id.test_next)
    TextView test_next;
    @ViewInject(R.id.test_type)
    TextView test_type;

    @ViewInject(R.id.test_over)
    LinearLayout test_over;
    @ViewInject(R.id.test_o)
    TextView test_o;
    @ViewInject(R.id.test_x)
    TextView test_x;
    @ViewInject(R.id.test_w)
    TextView test_w;
    @ViewInject(R.id.test_des)
    TextView test_des;
    @ViewInject(R.id.test_goll)
    LinearLayout test_goll;
    @ViewInject(R.id.test_gotext)
    TextView test_gotext;
    @ViewInject(R.id.test_go)
    TextView test_go;

    @ViewInject(R.id.test_recycler)
    RecyclerView test_recycler;
    /**
     * Course entries for the side list. The adapter reads this at bind time, so after replacing it
     * each callback must call notifyDataSetChanged.
     */
    JSONArray left = new JSONArray();

    /**
     * Questions, each an object with a "title" and an "item" array of options carrying "content"
     * and a "check" flag; replaced only by a successful response in initData.
     */
    JSONArray list = new JSONArray();
    /**
     * One result per handled question: 0 skipped, 1 wrong, 2 right. Its size is the zero-based
     * index of the question on screen.
     */
    ArrayList<Integer> answer = new ArrayList<>();
    /**
     * Option text views whose "check" is "on" for the current question; cleared and refilled by
     * showView through setContent.
     */
    ArrayList<TextView> right = new ArrayList<>();


    /**
     * Half the display width, used by MyRecycleHolder to size each course image.
     */
    int wwhh;

    MyRecyclerAdapter adapter = new MyRecyclerAdapter<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ViewUtils.inject(TestActivity.this);
        setStatuTop(main_statuTop);
        setStatuDark(TestActivity.this, true);
        // Example: a 1080-pixel-wide display gives wwhh = 540.
        wwhh = getWindowManager().getDefaultDisplay().getWidth();
        wwhh /= 2;

        // initView runs first so the option rows have listeners and the recycler has its adapter
        // before either request's callback can call showView or notifyDataSetChanged.
        initView();

        initData();

        initLeft();


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {
        titlebar_text.setText(CsUtil.getString(R.string.main_test_title));
        titlebar_rightt.setText(CsUtil.getString(R.string.main_test_back));
        titlebar_rightt.setVisibility(View.VISIBLE);
        // The left slot is hidden; the right slot acts as the end/close button, and over()
        // relabels it.
        titlebar_left.setVisibility(View.INVISIBLE);

        titlebar_right.setOnClickListener(TestActivity.this);
        test_ll1.setOnClickListener(TestActivity.this);
        test_ll2.setOnClickListener(TestActivity.this);
        test_ll3.setOnClickListener(TestActivity.this);
        test_ll4.setOnClickListener(TestActivity.this);
        test_next.setOnClickListener(TestActivity.this);
        test_go.setOnClickListener(TestActivity.this);

        test_recycler.setLayoutManager(new LinearLayoutManager(TestActivity.this));
        test_recycler.setAdapter(adapter);

    }

    private void initLeft() {
        // Sends an empty parameter map. The body is read as JSON with "code", "msg" and "data";
        // left is replaced only when code is 1 and data parses as an array.
        OkUtil.postAsyn("http://edu-service.example/api/home/shop/course", new HashMap(), new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception error) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                left = new JSONArray();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String response) {
                CsUtil.e("ClassList:" + response);
                try {
                    JSONObject jso = new JSONObject(response);
                    String msg = jso.optString("msg");
                    String data = jso.optString("data");
                    int code = jso.optInt("code");
                    if (code == 1) {
                        // data arrives as a string, so JSONTokener parses it again to tell an
                        // object from an array; an object leaves left unchanged.
                        Object json = new JSONTokener(data).nextValue();
                        if (json instanceof JSONObject) {
                            JSONObject obj = (JSONObject) json;
                        } else if (json instanceof JSONArray) {
                            JSONArray jsa = (JSONArray) json;
                            left = jsa;
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                // Keeps getItemCount from calling length() on a null array.
                if (left == null) {
                    left = new JSONArray();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showView() {
        // With no questions, the question area stays hidden and no summary is shown.
        if (list != null && list.length() > 0) {
            // Every question has a result, so the quiz ends. Example: 5 questions and 5 entries in
            // answer lead to over().
            if (list.length() == answer.size()) {//回答结束
                over();
            } else {
                // After 2 recorded answers this reads index 2, the third question.
                JSONObject item = list.optJSONObject(answer.size());
                String title = item.optString("title");
                JSONArray contents = item.optJSONArray("item");

                // All four rows are hidden first, so a question with fewer options does not keep
                // rows left over from the previous one.
                test_ll1.setVisibility(View.GONE);
                test_ll2.setVisibility(View.GONE);
                test_ll3.setVisibility(View.GONE);
                test_ll4.setVisibility(View.GONE);

                // count and right are rebuilt from scratch by the setContent calls below.
                count = 0;
                right.clear();

                // Only the first four options get a row; any further ones are ignored.
                for (int j = 0; j < contents.length(); j++) {
                    JSONObject con = contents.optJSONObject(j);
                    if (j == 0) {
                        setContent(con, test_ll1, test_button1, test_content1);
                    } else if (j == 1) {
                        setContent(con, test_ll2, test_button2, test_content2);
                    } else if (j == 2) {
                        setContent(con, test_ll3, test_button3, test_content3);
                    } else if (j == 3) {
                        setContent(con, test_ll4, test_button4, test_content4);
                    }
                }

                // Example: 2 answers recorded out of 5 questions shows "3/5".
                test_page.setText((answer.size() + 1) + "/" + list.length());

                // Fewer than two correct options means single choice, the same count test that
                // checkItem uses to decide between exclusive and independent selection.
                if (count < 2) {
                    test_type.setText(CsUtil.getString(R.string.main_test_type1));
                } else {
                    test_type.setText(CsUtil.getString(R.string.main_test_type2));
                }

                test_title.setText(title);
                test_ll.setVisibility(View.VISIBLE);
            }

        } else {
            test_ll.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Records the option as correct when "check" is "on", resets its selection and black text so
     * nothing carries over from the previous question, then fills and shows its row.
     */
    private void setContent(JSONObject con, LinearLayout ll, TextView text, TextView content) {
        String check = con.optString("check");
        if ("on".equals(check)) {
            right.add(text);
            count++;
        }
        text.setTextColor(CsUtil.getColor(R.color.main_black));
        text.setSelected(false);
        content.setText(con.optString("content"));
        ll.setVisibility(View.VISIBLE);
    }

    /**
     * The option picked last in single-choice mode, so picking a different one can deselect it.
     */
    TextView lastText;
    /**
     * Number of options marked correct for the current question.
     */
    int count;

    /**
     * Set by over(); after that, the title bar button finishes the activity instead of ending the
     * quiz.
     */
    private boolean isOver = false;

    @Override
    public void onClick(View v) {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before any click is handled.
        imm.hideSoftInputFromWindow(titlebar_text.getWindowToken(), 0);
        switch (v.getId()) {
            case R.id.titlebar_right:
                // Before the summary this ends the quiz early with only the answers given so far;
                // after it, the same button closes the screen.
                if (isOver) {
                    TestActivity.this.finish();
                } else {
                    over();
                }

                break;
            case R.id.test_ll1:
                // Each option row toggles its own letter view, whose selected state is what next()
                // grades.
                checkItem(test_button1);
                break;
            case R.id.test_ll2:
                checkItem(test_button2);
                break;
            case R.id.test_ll3:
                checkItem(test_button3);
                break;
            case R.id.test_ll4:
                checkItem(test_button4);
                break;
            case R.id.test_next:

                next();

                break;
            case R.id.test_go:

                go();

                break;
            default:
                break;
        }
    }

    private void checkItem(TextView textview) {
        // Single choice: picking an unselected option first deselects the previous one. Clicking
        // the already selected option skips this and just toggles it off below.
        if (count < 2) {//单选
            if (!textview.isSelected()) {
                if (lastText != null) {
                    lastText.setSelected(false);
                    lastText.setTextColor(CsUtil.getColor(R.color.main_black));
                }
                lastText = textview;
            }
        }
        // Selected options get white text and unselected ones black.
        textview.setSelected(!textview.isSelected());
        if (textview.isSelected()) {
            textview.setTextColor(CsUtil.getColor(R.color.main_white));
        } else {
            textview.setTextColor(CsUtil.getColor(R.color.main_black));
        }

    }

    /**
     * Grades the current question or, when nothing is selected, asks for confirmation before
     * recording it as skipped.
     */
    private void next() {
        if (!test_button1.isSelected() && !test_button2.isSelected() && !test_button3.isSelected() && !test_button4.isSelected()) {
            showYesNo(CsUtil.getString(R.string.main_test_jump), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDialog();
                    // A skip is recorded only when the dialog's confirm listener runs; otherwise
                    // the question stays on screen.
                    answer.add(0);
                    showView();
                }
            });
        } else {
            // 1 错误 2正确 0  没回答
            int result = 2;//2正确
            // result starts as right (2), and any mismatch on a shown option turns it into wrong
            // (1). Example: correct options 1 and 3 with only 1 selected gives a mismatch on
            // button 3, so the answer is 1.
            result = checkButton(result, test_button1);
            result = checkButton(result, test_button2);
            result = checkButton(result, test_button3);
            result = checkButton(result, test_button4);

            answer.add(result);

            showView();
        }
    }

    /**
     * Compares one option: a shown option is wrong when it is in right but not selected, or
     * selected but not in right. Hidden rows are skipped because isShown() is false. The method
     * only ever lowers result to 1, so a wrong answer stays wrong through later calls.
     */
    private int checkButton(int result, TextView text) {
        if (text.isShown()) {
            if (right.contains(text) != text.isSelected()) {
                result = 1;
            }
        }
        // Selection is cleared on all four buttons, shown or not, so the next question and its
        // empty-selection check start clean.
        text.setSelected(false);
        return result;
    }

    /**
     * Counts right (i), wrong (j) and skipped (k) answers. Wrong and skipped are shown together,
     * and the percentage uses integer division over all questions, so unanswered ones count
     * against it. Example: 5 questions, quiz ended after 2 right answers shows 2, 0 and 2*100/5 =
     * 40.
     */
    private void over() {
        int i = 0;
        int j = 0;
        int k = 0;
        for (int index = 0; index < answer.size(); index++) {
            if (answer.get(index) == 1) {
                j++;
            } else if (answer.get(index) == 2) {
                i++;
            } else {
                k++;
            }
        }
        test_o.setText("" + i);
        test_x.setText("" + (j + k));
        // An empty list would divide by zero, so the raw i*100 is shown instead.
        if(list.length()==0){
            test_w.setText(""+i*100);
        }else {
            test_w.setText(""+(i*100/list.length()));
        }
        isOver = true;

        test_ll.setVisibility(View.INVISIBLE);
        test_over.setVisibility(View.VISIBLE);
        titlebar_text.setText(CsUtil.getString(R.string.test_over));
        titlebar_rightt.setText(CsUtil.getString(R.string.close));

        // Stores a flag under KeyBean.test marking that the quiz was finished or ended.
        SharedpUtil.putBoolean(KeyBean.test, true);
    }

    private void go() {
        // Opens PushWebActivity and closes this screen, so back navigation does not return to the
        // summary.
        startActivity(new Intent(TestActivity.this, PushWebActivity.class));
        TestActivity.this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1235 from an activity started for a result closes this screen too.
        if (resultCode == 1235) {//关闭
            TestActivity.this.finish();
        }
    }


    /**
     * Hides the question area and shows the loading dialog until the request returns. Both
     * callbacks close the dialog and call showView, so after a failure list keeps its previous
     * value.
     */
    private void initData() {
        test_ll.setVisibility(View.INVISIBLE);
        showLoading();
        OkUtil.postAsyn("http://edu-service.example/api/home/public/evaluation", new HashMap(), new OkUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception error) {
                ToastUtil.showToastN(CsUtil.getString(R.string.netnone));
                closeDialog();
                showView();
            }

            @Override
            public void onResponse(String response) {
                closeDialog();
                CsUtil.e("MainTest: " + response);
                try {
                    JSONObject jso = new JSONObject(response);
                    String msg = jso.optString("msg");
                    String data = jso.optString("data");
                    int code = jso.optInt("code");
                    if (code == 1) {
                        Object json = new JSONTokener(data).nextValue();
                        if (json instanceof JSONObject) {
                            JSONObject obj = (JSONObject) json;
                        } else if (json instanceof JSONArray) {
                            JSONArray jsa = (JSONArray) json;
                            // Only a JSON array replaces the questions; an object is parsed but
                            // left unused.
                            list = jsa;
                        } else {
                            ToastUtil.showToastN(CsUtil.getString(R.string.dataerror));
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToastN(msg);
                        }
                    }
                } catch (JSONException e) {
                    ToastUtil.showToastN(CsUtil.getString(R.string.seviceerror));
                }
                showView();
            }
        });
    }

    /**
     * Binds course entries from left, showing no more than two.
     */
    public class MyRecyclerAdapter<T> extends RecyclerView.Adapter<MyRecycleHolder> {
        @Override
        public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(TestActivity.this).inflate(R.layout.item_test_list, null, false);
            return new MyRecycleHolder(viewType, view);
        }

        @Override
        public int getItemCount() {
            // Example: 5 courses gives 2 rows, 1 course gives 1 row, an empty array gives none.
            if (left.length() < 2) {
                return left.length();
            }
            return 2;
        }

        @Override
        public void onBindViewHolder(MyRecycleHolder holder, final int position) {
            JSONObject item = left.optJSONObject(position);
            String id = item.optString("id");

            // The look button sets result 1222 and finishes, passing that code back to the caller.
            holder.look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(1222);
                    finish();
                }
            });

            // The thumbnail path is turned into an address by HttpUrl.photo, with a default image
            // as the placeholder.
            CsUtil.setGlideImage(HttpUrl.photo(item.optString("thumbnail")), R.mipmap.default_image, holder.image);

            holder.name.setText(item.optString("name"));
            holder.name.setVisibility(View.VISIBLE);
            holder.des.setText(item.optString("app_desc"));

        }

        /**
         * Every row reports id 0 and view type 0, so all rows share one layout.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int viewType) {
            return 0;
        }
    }

    /**
     * Holds the views of one course row, looked up once when the holder is created.
     */
    public class MyRecycleHolder extends RecyclerView.ViewHolder {
        LinearLayout itemClick;//item点击事件
        View line;//下划线
        TextView name;//名称
        TextView des;//描述
        ImageView image;//图片
        TextView look;//查看

        public MyRecycleHolder(int viewType, View itemView) {
            super(itemView);
            getholder(viewType, itemView);
        }

        /**
         * 获得item中，控件对应的id,对控件进行初始化操作
         *
         * @param viewType
         * @param view
         */
        public void getholder(int viewType, View view) {
            itemClick = (LinearLayout) view.findViewById(R.id.itemClick);
            line = view.findViewById(R.id.list_line);
            name = (TextView) view.findViewById(R.id.class_name);
            des = (TextView) view.findViewById(R.id.class_des);
            image = (ImageView) view.findViewById(R.id.class_image);
            // The image is two thirds of wwhh wide and half of wwhh tall, using integer
            // arithmetic. Example: wwhh 540 gives 540/3*2 = 360 by 540/2 = 270.
            image.setLayoutParams(new LinearLayout.LayoutParams(wwhh/3*2,wwhh/2));
            look = (TextView) view.findViewById(R.id.test_look);
        }
    }

    private void showOver() {

    }

}
