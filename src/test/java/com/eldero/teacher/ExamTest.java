package com.eldero.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.eldero.dictionary.base.entity.greendao.PaperAnswerBeanDao;
import com.eldero.dictionary.base.greendao.DbController;
import com.eldero.dictionary.dictionary_example.ui.ExampleDetailsActivity;
import com.eldero.teacher.activities.ExamActivity;
import com.eldero.teacher.activities.ExamResultActivity;
import com.eldero.teacher.activities.ExamStartActivity;
import com.eldero.teacher.activities.LoginActivity;
import com.eldero.teacher.activities.MainActivity;
import com.eldero.teacher.activities.MainTable1Activity;
import com.eldero.teacher.activities.PushInfoActivity;
import com.eldero.teacher.activities.PushWebActivity;
import com.eldero.teacher.activities.StudyListActivity;
import com.eldero.teacher.activities.TestActivity;
import com.eldero.teacher.activities.WebActivity;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.SharedpUtil;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** Exam and study jobs, from the launcher on, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    private static List<String> screen(Activity a) {
        return AppRun.texts(a.getWindow().getDecorView());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen that from (or, with from null, the app through ARouter) started last. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // With from null, the screen was started on the Application, as ARouter navigation does
        // once routerOnThisApp has pointed it there.
        Intent i = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        // The controller is returned so a test can pause and resume the screen later.
        ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
        AppRun.idle();
        return c;
    }

    private static void back(ActivityController<?> c) {
        // Pause then resume, as when the user comes back to it. This runs the screen's onResume
        // refresh.
        c.pause().resume();
        AppRun.idle();
    }

    private static void tapYes() {
        ShadowDialog.getLatestDialog().findViewById(R.id.update_yes).performClick();
    }

    private static View row(RecyclerView list, String name) {
        // Rows exist as children only once laid out, and only rows inside the 720x1280 area are
        // searched.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not in " + AppRun.texts(list));
    }

    private static ShadowWebView web(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview));
    }

    private static boolean confirm(Activity exam, String message) {
        // The page talks to the app through confirm messages: a question number or "success". The
        // result's answer is ignored.
        return web(exam).getWebChromeClient().onJsConfirm(null, "", message, new JsResult(r -> { }));
    }

    private static String get(String url, Map<String, String> headers) throws Exception {
        Request.Builder b = new Request.Builder().url(url);
        headers.forEach(b::header);
        return new OkHttpClient().newCall(b.build()).execute().body().string();
    }

    @Test
    public void paperListChecksTheStartAndShowsProgress() throws Exception {
        // This clears saved answers to paper "11" stored with an empty user id, so the free paper
        // starts without "继续".
        DbController.getInstance(RuntimeEnvironment.getApplication()).deletePaper(
                PaperAnswerBeanDao.Properties.Paper_uuid, "11", PaperAnswerBeanDao.Properties.UserId, "");
        MainActivity main = AppRun.start();
        GridView grid = main.findViewById(R.id.main_class);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ActivityController<MainTable1Activity> papers = open(main, MainTable1Activity.class);
        MainTable1Activity list = papers.get();
        RecyclerView rows = list.findViewById(R.id.list_recycler);
        assertEquals("小学教师资格模拟试题", text(list, R.id.titlebar_text));
        assertEquals(2, rows.getAdapter().getItemCount());
        View paid = row(rows, "小学综合素质 模拟卷二（精讲班）");
        assertEquals(View.VISIBLE, paid.findViewById(R.id.exam_star).getVisibility());

        paid.performClick();
        AppRun.idle();
        // A paid paper, while the course is not bought, opens a dialog instead of the exam.
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("需要购买课程"));

        View free = row(rows, "小学综合素质 模拟卷一");
        assertTrue(AppRun.texts(free).toString(), !AppRun.texts(free).contains("继续"));
        free.performClick();
        ExamStartActivity start = open(list, ExamStartActivity.class).get();
        start.findViewById(R.id.exam_submit).performClick();
        assertTrue(start.isFinishing());
        // The exam's details are opened through ARouter, so they are looked for on the
        // Application.
        open(null, ExampleDetailsActivity.class);
        // Answers are saved to the database after the details screen opens, so the test waits for
        // them.
        AppRun.idleUntil(() -> !DbController.getInstance(list).searchByPaper(PaperAnswerBeanDao.Properties.Paper_uuid, "11").isEmpty());
        back(papers);
        assertTrue(AppRun.texts(row(rows, "小学综合素质 模拟卷一")).contains("继续"));
        // that row's holder, bound to a paper with no saved answers, shows no progress
        int paidAt = rows.getChildAdapterPosition(row(rows, "小学综合素质 模拟卷二（精讲班）"));
        // The holder of the free paper, which shows "继续", is rebound below to the paid paper's
        // position.
        RecyclerView.ViewHolder h = rows.getChildViewHolder(row(rows, "小学综合素质 模拟卷一"));
        ((RecyclerView.Adapter) rows.getAdapter()).onBindViewHolder(h, paidAt);
        assertEquals(List.of("小学综合素质 模拟卷二（精讲班）"), AppRun.texts(h.itemView));
        // another user on this device has no record of that paper
        AppRun.login("13911110003", "pw1234");
        back(papers);
        assertTrue(!AppRun.texts(row(rows, "小学综合素质 模拟卷一")).contains("继续"));
    }

    @Test
    public void examStartShowsCountsAndOffersLoginFirst() throws Exception {
        MainActivity main = AppRun.start();
        GridView grid = main.findViewById(R.id.main_class);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        MainTable1Activity list = open(main, MainTable1Activity.class).get();
        row(list.findViewById(R.id.list_recycler), "小学综合素质 模拟卷一").performClick();
        ActivityController<ExamStartActivity> c = open(list, ExamStartActivity.class);
        ExamStartActivity start = c.get();
        assertEquals("小学综合素质 模拟卷一", text(start, R.id.titlebar_text));
        // These counts and the 30 minutes come from the server's paper "11".
        assertEquals("试卷说明：单选题1,多选题1,判断题1,简答题0,材料题0,考试时间30分钟。", text(start, R.id.exam_info));

        assertEquals(View.VISIBLE, start.findViewById(R.id.info_ll).getVisibility());
        start.findViewById(R.id.info_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        JSONObject me = AppRun.login("13911110002", "pw1234");
        // Coming back, the screen rereads the login state and hides the login bar.
        back(c);
        assertEquals(View.GONE, start.findViewById(R.id.info_ll).getVisibility());

        start.findViewById(R.id.exam_submit).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExampleDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the user's id, the paper and Typeid "1" in its "bundle".
        assertEquals(me.getString("id"), details.getBundleExtra("bundle").getString("Userid"));
        assertEquals("11", details.getBundleExtra("bundle").getString("paper_uuid"));
        assertEquals("1", details.getBundleExtra("bundle").getString("Typeid"));
    }

    @Test
    public void h5ExamAnswersMakeTheResult() throws Exception {
        JSONObject me = AppRun.login("13911110003", "pw1234");
        MainActivity main = AppRun.start();
        Intent intent = new Intent(main, ExamActivity.class).putExtra("id", "11").putExtra("name", "模拟卷一").putExtra("all", 3);
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
        String url = web(exam).getLastLoadedUrl();
        // The key follows "&key=", which is 5 characters long. For ".../h5/exam?id=11&key=k9" it
        // is "k9".
        String key = url.substring(url.indexOf("&key=") + 5);
        assertEquals(AppRun.server().url() + "/h5/exam?id=11&key=" + key, url);
        Map<String, String> headers = web(exam).getLastAdditionalHttpHeaders();
        assertEquals(me.getString("token"), headers.get("XX-Token"));
        assertEquals("android", headers.get("XX-Device-Type"));
        // The page gets the same headers as the app's API calls, plus the class id.
        assertEquals(KeyBean.class_id, headers.get("XX-Class-Id"));
        // The same URL with the same headers returns the exam's questions.
        assertTrue(get(url, headers).contains("教师职业道德的核心是"));
        // links on the exam's host keep the headers, others go without them
        WebView view = exam.findViewById(R.id.webview);
        web(exam).getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/x");
        assertEquals("http://other.example/x", web(exam).getLastLoadedUrl());
        // A link to another host loads without the added headers.
        assertNull(web(exam).getLastAdditionalHttpHeaders());
        web(exam).getWebViewClient().shouldOverrideUrlLoading(view, AppRun.server().url() + "/h5/detail?id=101");
        assertEquals(me.getString("token"), web(exam).getLastAdditionalHttpHeaders().get("XX-Token"));
        // a tel: link opens the dialer with its number; a link that only holds the letters tel loads
        web(exam).getWebViewClient().shouldOverrideUrlLoading(view, "tel:010-55501234");
        Intent dial = shadowOf(exam).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55501234", dial.getDataString());
        web(exam).getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/hotel/list");
        assertEquals("http://other.example/hotel/list", web(exam).getLastLoadedUrl());

        // the page marks each answered question on the answer card
        confirm(exam, "1");
        confirm(exam, "2");
        GridView card = exam.findViewById(R.id.exam_result);
        View cell = card.getAdapter().getView(1, null, card);
        // Question 2, at index 1 on the card, turns green 0xFF43A047.
        assertEquals(0xFF43A047, ((ColorDrawable) cell.findViewById(R.id.result_ll).getBackground()).getColor());

        // submitting early asks first, then calls the page's commit(), which posts the answers
        exam.findViewById(R.id.exam_submit).performClick();
        tapYes();
        assertEquals("javascript:commit()", web(exam).getLastLoadedUrl());
        // ShadowWebView runs no script, so the answers commit() would post are posted here with
        // the same key.
        assertEquals(1, AppRun.post("/api/home/topic/submit", "id", "11", "key", key,
                "answer", "{\"101\":\"B\",\"102\":\"AB\"}").optInt("code"));
        // The page's "success" ends the exam and opens the result.
        confirm(exam, "success");
        assertTrue(exam.isFinishing());
        ExamResultActivity result = open(exam, ExamResultActivity.class).get();
        assertEquals("2", text(result, R.id.test_all));
        assertEquals("1", text(result, R.id.test_o));
    }

    @Test
    public void resultGradesEachQuestionAndTakesTheAnswersOnLogin() throws Exception {
        MainActivity main = AppRun.start();
        // A key no other test uses, so these answers are the only ones under it.
        String key = "k" + System.nanoTime();
        assertEquals(1, AppRun.post("/api/home/topic/submit", "id", "11", "key", key,
                "answer", "{\"101\":\"B\",\"102\":\"AB\"}").optInt("code"));
        Intent intent = new Intent(main, ExamResultActivity.class).putExtra("id", "11").putExtra("key", key);
        ActivityController<ExamResultActivity> c = Robolectric.buildActivity(ExamResultActivity.class, intent).setup();
        AppRun.idle();
        ExamResultActivity result = c.get();
        assertEquals("[2, 1, 1, 1]", List.of(text(result, R.id.test_all), text(result, R.id.test_o),
                text(result, R.id.test_x), text(result, R.id.test_w)).toString());
        GridView grid = result.findViewById(R.id.exam_result);
        // Index 0 is green and 1 is red, matching the grades of "B" for 101 and "AB" for 102.
        int[] colors = {0xFF43A047, 0xFFE53935};
        for (int i = 0; i < 2; i++) {
            View cell = grid.getAdapter().getView(i, null, grid).findViewById(R.id.result_ll);
            assertEquals(colors[i], ((ColorDrawable) cell.getBackground()).getColor());
        }
        // Question 3 was not answered and gets no color.
        assertTrue(!(grid.getAdapter().getView(2, null, grid).findViewById(R.id.result_ll).getBackground() instanceof ColorDrawable));

        // logged out, the login bar shows; after login the anonymous answers become the user's
        assertEquals(View.VISIBLE, result.findViewById(R.id.info_ll).getVisibility());
        result.findViewById(R.id.info_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        AppRun.login("13911110004", "pw1234");
        back(c);
        assertEquals(View.GONE, result.findViewById(R.id.info_ll).getVisibility());
        // Now logged in, the history holds the paper answered before logging in.
        assertTrue(AppRun.post("/api/home/public/paper_history").toString().contains("小学综合素质 模拟卷一"));

        // a question opens its explanation page
        grid.getAdapter().getView(1, null, grid).performClick();
        WebActivity detail = open(result, WebActivity.class).get();
        assertEquals("试题详情", text(detail, R.id.titlebar_text));
        String url = web(detail).getLastLoadedUrl();
        assertEquals(AppRun.server().url() + "/h5/detail?id=102", url);
        assertTrue(get(url, Map.of()).contains("正确答案：ABD"));
    }

    @Test
    public void selfEvaluationScoresAnswersAndShowsCourses() throws Exception {
        MainActivity main = AppRun.start();
        // At start, main shows a dialog whose center_yes opens the placement test.
        ShadowDialog.getLatestDialog().findViewById(R.id.center_yes).performClick();
        // peek leaves the intent queued for open(). It is kept so the test's result can be sent
        // back to main below.
        Intent started = shadowOf(main).peekNextStartedActivity();
        TestActivity test = open(main, TestActivity.class).get();
        assertEquals("1/3", text(test, R.id.test_page));
        assertEquals("单选", text(test, R.id.test_type));
        test.findViewById(R.id.test_ll2).performClick();
        test.findViewById(R.id.test_next).performClick();
        assertEquals("多选", text(test, R.id.test_type));
        test.findViewById(R.id.test_ll1).performClick();
        test.findViewById(R.id.test_ll2).performClick();
        test.findViewById(R.id.test_next).performClick();
        assertEquals("笔试通过后还需要参加", text(test, R.id.test_title));
        test.findViewById(R.id.test_next).performClick();
        tapYes();

        assertEquals("测评结果", text(test, R.id.titlebar_text));
        assertEquals("[1, 2, 33]", List.of(text(test, R.id.test_o), text(test, R.id.test_x), text(test, R.id.test_w)).toString());
        assertTrue(SharedpUtil.getBoolean(KeyBean.test, false));
        RecyclerView courses = test.findViewById(R.id.test_recycler);
        assertEquals(2, courses.getAdapter().getItemCount());
        row(courses, "综合素质 精讲班").findViewById(R.id.test_look).performClick();
        // A course's "look" ends the test with 1222, which makes main select the fourth tab.
        assertEquals(1222, shadowOf(test).getResultCode());
        shadowOf(main).receiveResult(started, 1222, null);
        assertTrue(main.findViewById(R.id.memu_4).isSelected());
    }

    @Test
    public void studyHistoryListsVideosAndPapers() throws Exception {
        JSONObject me = AppRun.login("13911110006", "pw1234");
        // 150 here shows as "观看2分钟", and the 60 below as "观看1分钟".
        assertEquals(1, AppRun.post("/api/home/video/up_time", "vid", "201", "type", "0", "length", "150").optInt("code"));
        assertEquals(1, AppRun.post("/api/home/topic/submit", "id", "13", "key", "k6", "answer", "{\"106\":\"B\"}").optInt("code"));
        MainActivity main = AppRun.start();
        // an older row of last month
        AppRun.server().store.watched.add(0, Store.obj("user_id", me.getString("id"), "vid", "202", "type", "0",
                "name", "往期回放", "length", "60", "create_time", String.valueOf(Store.now() - 40 * 86400)));
        main.findViewById(R.id.study_detail).performClick();
        StudyListActivity study = open(main, StudyListActivity.class).get();
        RecyclerView rows = study.findViewById(R.id.study_recycler);
        Calendar now = Calendar.getInstance();
        List<String> video = AppRun.texts(row(rows, "观看2分钟"));
        // Calendar.MONTH counts from 0, hence the + 1.
        assertTrue(video.toString(), video.containsAll(List.of((now.get(Calendar.MONTH) + 1) + "月",
                now.get(Calendar.DAY_OF_MONTH) + "日", "观看2分钟")));
        View old = row(rows, "往期回放");
        assertTrue(AppRun.texts(old).contains("观看1分钟"));
        // the first row of a month keeps its month header when it is bound again
        RecyclerView.ViewHolder h = rows.getChildViewHolder(old);
        ((RecyclerView.Adapter) rows.getAdapter()).onBindViewHolder(h, h.getAdapterPosition());
        assertEquals(View.VISIBLE, old.findViewById(R.id.list_head).getVisibility());
        study.findViewById(R.id.study_title2).performClick();
        AppRun.idle();
        // One answer to paper 13 shows as 1/2.
        assertTrue(AppRun.texts(row(rows, "初中教育知识与能力 真题")).contains("1/2"));
    }

    @Test
    public void webPagesPushPageAndContactForm() throws Exception {
        MainActivity main = AppRun.start();
        // URL mode: an address of the code's hosts opens on the server; type 3 posts and shows the page's data
        Intent about = new Intent(main, WebActivity.class).putExtra("webview", 1).putExtra("webviewurl", "http://school.example/about");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, about).setup().get();
        assertEquals(AppRun.server().url() + "/about", web(page).getLastLoadedUrl());
        // The same intent is reused. Type 3 posts for the page and shows its post_content as HTML.
        about.putExtra("webview", 3);
        page = Robolectric.buildActivity(WebActivity.class, about).setup().get();
        AppRun.idle();
        assertEquals("关于我们", text(page, R.id.titlebar_text));
        assertTrue(web(page).getLastLoadDataWithBaseURL().data.contains("本校专注教师资格考试培训。"));
        // a page's HTML with a link in it shows as HTML; a page that is only a secure address opens it
        AppRun.server().route("/notice", r -> Store.obj("post_title", "通知", "post_content", "<p>详见 http://school.example/more</p>"));
        AppRun.server().route("/moved", r -> Store.obj("post_title", "通知", "post_content", "https://school.example/more"));
        page = Robolectric.buildActivity(WebActivity.class, about.putExtra("webviewurl", "http://school.example/notice")).setup().get();
        AppRun.idle();
        assertTrue(web(page).getLastLoadDataWithBaseURL().data.contains("详见"));
        page = Robolectric.buildActivity(WebActivity.class, about.putExtra("webviewurl", "http://school.example/moved")).setup().get();
        AppRun.idle();
        // Content that is only an https address is loaded as a URL rather than shown as text.
        assertEquals("https://school.example/more", web(page).getLastLoadedUrl());

        // the placement test's "go" opens the consult page from the assets
        ShadowDialog.getLatestDialog().findViewById(R.id.center_yes).performClick();
        TestActivity test = open(main, TestActivity.class).get();
        test.findViewById(R.id.titlebar_right).performClick();
        test.findViewById(R.id.test_go).performClick();
        PushWebActivity push = open(test, PushWebActivity.class).get();
        assertEquals("file:///android_asset/pushweb.html", web(push).getLastLoadedUrl());
        assertTrue(new String(push.getAssets().open("pushweb.html").readAllBytes(), "UTF-8").contains("tel:"));
        // its tel: link opens the dialer; a link that only holds the letters tel loads as a page
        WebView pushView = push.findViewById(R.id.webview);
        web(push).getWebViewClient().shouldOverrideUrlLoading(pushView, "tel:010-55501234");
        Intent dial = shadowOf(push).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55501234", dial.getDataString());
        web(push).getWebViewClient().shouldOverrideUrlLoading(pushView, "http://school.example/hotel");
        assertEquals("http://school.example/hotel", web(push).getLastLoadedUrl());

        // the contact form asks for both fields, then posts them and shows the server's answer
        PushInfoActivity form = Robolectric.buildActivity(PushInfoActivity.class).setup().get();
        // The form shows the same number the consult page dials.
        assertTrue(text(form, R.id.push_info).contains("010-55501234"));
        form.findViewById(R.id.push_submit).performClick();
        // With both fields empty, the mobile is asked for first.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.push_mobile)).setText("13911110007");
        ((EditText) form.findViewById(R.id.push_name)).setText("王老师");
        form.findViewById(R.id.push_submit).performClick();
        AppRun.idle();
        // The server's message for an unknown mobile is shown as the toast.
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
    }
}
