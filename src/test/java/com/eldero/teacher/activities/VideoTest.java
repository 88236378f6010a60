/*
 * Runs the video and live features the way a user reaches them, starting the app through AppRun
 * against the stub server and tapping views found by their text. Static helpers walk view trees:
 * find locates a TextView by exact text, row climbs from it to its list row, tab switches the
 * bottom tab and returns its fragment's view, and chooseType picks the exam type. course() logs
 * in, opens a course from the Video tab and leaves the main screen in the static main field for
 * later checks. Time moves only when a test idles the main looper or advances its clock with
 * later, so delayed work such as download progress is stepped explicitly.
 */
package com.eldero.teacher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunMediaPlayerView;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.eldero.teacher.AppRun;
import com.eldero.teacher.R;
import com.eldero.teacher.beans.HttpUrl;
import com.eldero.teacher.fragments.ClassFragment;
import com.eldero.teacher.fragments.LiveFragment;
import com.eldero.teacher.fragments.MeFragment;
import com.eldero.teacher.fragments.VideoFragment;
import com.eldero.teacher.utils.FileUtils;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/** The video and live jobs, from the app's start, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoTest {

    static List<String> texts(View v) {
        return AppRun.texts(v);
    }

    static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static List<String> dialog() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Depth-first in child order, this returns the first TextView whose whole text equals the
     * string, or null; a partial match does not count.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row (id itemClick) that shows text. */
    static View row(View root, String text) {
        View v = find(root, text);
        // Precondition: the text sits inside a view with id itemClick, as list rows here do; the
        // climb stops at the nearest such ancestor.
        while (v.getId() != R.id.itemClick) {
            v = (View) v.getParent();
        }
        return v;
    }

    static View tab(MainActivity main, Class<? extends Fragment> type, int tab) {
        main.findViewById(tab).performClick();
        AppRun.idle();
        // The tab click before this is what shows the fragment; the view of the first fragment of
        // the asked type is returned, and none found fails with that type's name.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    static void chooseType(MainActivity main, String name) {
        main.findViewById(R.id.main_type).performClick();
        ListView others = main.findViewById(R.id.main_others);
        // Rows are built fresh from the adapter with a null convertView and searched for the exact
        // name; the first match is clicked and the looper idled.
        for (int i = 0; i < others.getAdapter().getCount(); i++) {
            View v = find(others.getAdapter().getView(i, null, others), name);
            if (v != null) {
                v.performClick();
                AppRun.idle();
                return;
            }
        }
        throw new AssertionError(name);
    }

    static void later(long ms) {
        // Advances the main looper's clock and runs the tasks that fall due; for example,
        // later(100) lets a download report its first progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Set by course() so a test can reach the main screen behind the player it returns, for
     * example to hand it the player's result or to open the Me tab.
     */
    static MainActivity main;

    /** The course player of a course of the exam type (null: the first type), as the Video tab opens it. */
    static VideoStsActivity course(String type, String name) throws Exception {
        // Logging in before start opens the app as this account; with a null type the type picker
        // is left alone.
        AppRun.login("13900000101", "pw1234");
        main = AppRun.start();
        if (type != null) {
            chooseType(main, type);
        }
        row(tab(main, VideoFragment.class, R.id.memu_ll2), name).performClick();
        return AppRun.next(main, VideoStsActivity.class);
    }

    /** The second counters spin while not counting: this keeps the left one asleep. */
    static void calm(VideoStsActivity a) {
        a.isStart = true;
    }

    /** Destroys the screen as Android does once it is left: its second counter must end with it. */
    static void endsWith(Activity a, Thread counter) throws InterruptedException {
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
        // Waits at most five seconds, and a counter still alive after that fails the test.
        counter.join(5000);
        assertFalse(counter.isAlive());
    }

    static String playing(View player) {
        // Here the player's first text is the title followed by 播放中, for example "教育的本质 播放中".
        return texts(player).get(0);
    }

    @Test
    public void videoTabListsTheTypesCoursesAndOpensThePlayer() throws Exception {
        MainActivity main = AppRun.start();
        View tab = tab(main, VideoFragment.class, R.id.memu_ll2);
        assertTrue(texts(tab).toString(), texts(tab).contains("综合素质 精讲视频"));
        row(tab, "综合素质 精讲视频").performClick();
        // Only the started Intent is checked, not a running player; its id and title extras are
        // joined for one comparison, for example "1 综合素质 精讲视频".
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoStsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1 综合素质 精讲视频", open.getStringExtra("id") + " " + open.getStringExtra("title"));

        // After logging in and switching type, the Video tab lists that type's courses instead.
        AppRun.login("13900000102", "pw1234");
        chooseType(main, "初中教师资格");
        tab = tab(main, VideoFragment.class, R.id.memu_ll2);
        assertTrue(texts(tab).toString(), texts(tab).containsAll(List.of("教育知识与能力 基础视频", "基础班配套视频")));
    }

    @Test
    public void aCourseNotBoughtAsksToBuy() throws Exception {
        // This account has not bought the course, so the player opens with a dialog asking to buy
        // it.
        VideoStsActivity sts = course(null, "综合素质 精讲视频");
        calm(sts);
        assertTrue(dialog().contains("请先购买"));
        ShadowDialog.getLatestDialog().findViewById(R.id.update_yes).performClick();
        assertTrue(sts.isFinishing());
        // Confirming finishes the player with result code 1222, and once that result is handed
        // back to main the class tab is the only fragment left visible.
        assertEquals(1222, shadowOf(sts).getResultCode());
        assertTrue(shadowOf(main).getNextStartedActivityForResult().requestCode >= 0); // started for its result
        shadowOf(main).receiveResult(sts.getIntent(), 1222, null);
        AppRun.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The message is the fragment's class name, so a failure says which fragment had the
            // wrong visibility.
            assertEquals(f.getClass().getSimpleName(), f instanceof ClassFragment, f.isVisible());
        }
    }

    @Test
    public void courseVideosAndHandoutsDownload() throws Exception {
        VideoStsActivity sts = course("初中教师资格", "教育知识与能力 基础视频");
        calm(sts);
        View list = sts.findViewById(R.id.video_list);
        // The tm_img on a row downloads that row's handout at once into the download folder, shown
        // by the toast and a non-empty handout.pdf.
        row(list, "教育的本质").findViewById(R.id.tm_img).performClick();
        AppRun.idle();
        assertEquals("已下载,请到我的下载查看", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(FileUtils.getDownloadFubaDir(), "handout.pdf").length() > 0);

        // Picking a video and then opening the download panel brings up per-row download buttons,
        // and the dialog's 下载 confirms the chosen video.
        row(list, "教育的功能").performClick();
        sts.findViewById(R.id.video_download_layout).performClick();
        row(list, "学习迁移").findViewById(R.id.download_img).performClick();
        AppRun.idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载").performClick();
        AppRun.idle();
        // 100 ms of clock time lets the download report progress, so the row shows 下载中 with its
        // progress circle.
        later(100);
        View video = row(list, "学习迁移");
        assertTrue(texts(video).contains("下载中"));
        assertEquals(View.VISIBLE, video.findViewById(R.id.circle).getVisibility());
        sts.onBackPressed();

        // Leaving the player returns to main, where the Me tab's download list shows each video id
        // with its state and percent.
        View me = tab(main, MeFragment.class, R.id.memu_ll5);
        me.findViewById(R.id.me_download).performClick();
        List<String> shown = screen(AppRun.next(main, DownloadActivity.class));
        assertTrue(shown.toString(), shown.contains("vid0000000000000208  下载中  25%"));
        // Another 400 ms finishes the download, and the list screen is opened again to read the
        // new state.
        later(400);
        me.findViewById(R.id.me_download).performClick();
        assertTrue(screen(AppRun.next(main, DownloadActivity.class)).contains("vid0000000000000208  已下载  100%"));
    }

    @Test
    public void coursePlayerPlaysOnAndRecordsTheTime() throws Exception {
        VideoStsActivity sts = course("初中教师资格", "教育知识与能力 基础视频");
        View player = sts.findViewById(R.id.video_view);
        // Both chapter headings and their rows are listed, the first video plays on open, and an
        // access key id beginning with STS. is in place.
        assertTrue(screen(sts).containsAll(List.of("第一章 教育基础", "第二章 学生指导", "学习迁移")));
        assertTrue(VideoStsActivity.accessKeyId.startsWith("STS."));
        assertEquals("教育的本质 播放中", playing(player));
        assertEquals("教育的本质", ((TextView) sts.findViewById(R.id.video_name)).getText().toString());

        // The test waits for the counter to record at least one second and then adds 120, so the
        // length stored for vid 205 must exceed 120.
        AppRun.idleUntil(() -> sts.timeLong >= 1);
        sts.timeLong += 120;
        ((AliyunVodPlayerView) player).seekTo(((AliyunVodPlayerView) player).getDuration());
        AppRun.idle();
        // Seeking to the end finishes the current video, and the player moves on to the next row;
        // the store then holds a watched entry for the one that ended.
        assertEquals("教育的功能 播放中", playing(player));
        assertTrue(AppRun.server().store.watched.stream().anyMatch(w -> "205".equals(w.get("vid").getAsString())
                && w.get("length").getAsInt() > 120));

        // Tapping a row plays it directly, and ending that video again moves on to the following
        // row.
        row(sts.getWindow().getDecorView(), "学习动机").performClick();
        AppRun.idle();
        assertEquals("学习动机 播放中", playing(player));
        assertEquals("学习动机", ((TextView) sts.findViewById(R.id.video_name)).getText().toString());
        ((AliyunVodPlayerView) player).seekTo(((AliyunVodPlayerView) player).getDuration());
        AppRun.idle();
        assertEquals("学习迁移 播放中", playing(player));
        // Puts the counter to sleep as calm describes, then destroying the player must end its
        // thread.
        calm(sts);
        endsWith(sts, sts.timeThread);

        // The player is gone, so a new main screen is started to see the study figures these plays
        // left.
        MainActivity main = AppRun.start();
        assertEquals("2", ((TextView) main.findViewById(R.id.study_video)).getText().toString());
        main.findViewById(R.id.study_detail).performClick();
        assertTrue(screen(AppRun.next(main, StudyListActivity.class)).contains("教育的本质"));
    }

    @Test
    public void liveTabListsLivesAndAsksToLogInOrBuy() throws Exception {
        MainActivity main = AppRun.start();
        View tab = tab(main, LiveFragment.class, R.id.memu_ll3);
        assertTrue(texts(tab).toString(), texts(tab).containsAll(List.of("直播中", "综合素质 直播答疑", "即将直播",
                "教育知识与能力 冲刺直播", "往期直播", "精讲班 作文写作技巧", "主讲：张老师")));
        // With nobody logged in, tapping a past lesson asks to log in, and yes opens the login
        // screen.
        row(tab, "精讲班 作文写作技巧").performClick();
        assertTrue(dialog().contains("请先登录"));
        ShadowDialog.getLatestDialog().findViewById(R.id.update_yes).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppRun.login("13900000103", "pw1234");
        // Once logged in, the past lesson with no purchase only toasts, the upcoming one starts
        // nothing, and the one on air opens the live player with its id and title.
        row(tab, "精讲班 作文写作技巧").performClick();
        AppRun.idle();
        assertEquals("请先购买课程", ShadowToast.getTextOfLatestToast());
        row(tab, "教育知识与能力 冲刺直播").performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        row(tab, "综合素质 直播答疑").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoLiveActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1 综合素质 直播答疑", open.getStringExtra("id") + " " + open.getStringExtra("title"));
    }

    @Test
    public void liveClassPlaysChatsAndRecordsTheTime() throws Exception {
        AppRun.login("13900000104", "pw1234");
        MainActivity main = AppRun.start();
        row(tab(main, LiveFragment.class, R.id.memu_ll3), "综合素质 直播答疑").performClick();
        VideoLiveActivity live = AppRun.next(main, VideoLiveActivity.class);
        assertTrue(screen(live).containsAll(List.of("在线答疑，欢迎提问。", "综合素质 直播答疑 播放中")));
        // A live stream reports a duration of 0.
        assertEquals(0, ((AliyunVodPlayerView) live.findViewById(R.id.video_view)).getDuration());

        // Sending waits for the chat socket to open; the chat list then holds one line, and the
        // header shows one person online.
        AppRun.idleUntil(() -> live.webSocket != null && live.webSocket.isOpen());
        ((TextView) live.findViewById(R.id.live_edit)).setText("老师好");
        live.findViewById(R.id.live_send).performClick();
        ListView chat = live.findViewById(R.id.live_list);
        AppRun.idleUntil(() -> chat.getAdapter().getCount() == 1);
        assertTrue(screen(live).containsAll(List.of("老师好", "1人在线")));

        // A second client connects on HttpUrl.chat(), logs into room "1" and speaks, and its line
        // reaches this screen with the online count raised to two.
        WebSocket other = new WebSocketFactory().createSocket(HttpUrl.chat(), 5000).connect();
        other.sendText("{\"type\":\"login\",\"user_id\":0,\"client_name\":\"同学\",\"room_id\":\"1\"}");
        other.sendText("{\"type\":\"say\",\"content\":\"我也到了\"}");
        AppRun.idleUntil(() -> chat.getAdapter().getCount() == 2);
        other.disconnect();
        assertTrue(screen(live).containsAll(List.of("同学", "我也到了", "2人在线")));

        AppRun.idleUntil(() -> live.timeLong >= 1);
        // Adds 60 seconds to the counted time before leaving; the thread is read first so the test
        // can check that it ends once the screen is destroyed.
        live.timeLong += 60;
        Thread counter = live.timeThread;
        live.findViewById(R.id.titlebar_left).performClick();
        AppRun.idle();
        assertTrue(live.isFinishing());
        endsWith(live, counter);
        // A new main screen shows one live lesson studied.
        assertEquals("1", AppRun.start().<TextView>findViewById(R.id.study_live).getText().toString());
    }

    @Test
    public void bigPlayerPlaysAndTakesASubscription() throws Exception {
        StubServer server = AppRun.server();
        // The app is started once to set it up, and the player is then built directly from an
        // Intent.
        AppRun.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoBigActivity.class)
                .putExtra("vid", "vid0000000000000201").putExtra("title", "教育观");
        // The first pass leaves the name empty and the second fills it in; both submits finish the
        // player, but the store ends with one subscription, the named one.
        for (String name : new String[]{"", "王同学"}) {
            VideoBigActivity big = Robolectric.buildActivity(VideoBigActivity.class, intent).setup().get();
            AppRun.idle();
            AliyunVodPlayerView player = big.findViewById(R.id.video_view);
            assertEquals("教育观 播放中", playing(player));
            // Seeking to the end of the video is what brings up the subscription form.
            player.seekTo(player.getDuration());
            AppRun.idle();
            Dialog form = ShadowDialog.getLatestDialog();
            ((TextView) form.findViewById(R.id.pause_mobile)).setText("13900000105");
            ((TextView) form.findViewById(R.id.pause_name)).setText(name);
            form.findViewById(R.id.pause_submit).performClick();
            AppRun.idle();
            assertTrue(big.isFinishing());
        }
        assertEquals(1, server.store.subscribes.size());
        assertEquals("王同学", server.store.subscribes.get(0).get("name").getAsString());

        // With a user logged in, the same player is built again, and its counter thread must end
        // when the player is destroyed.
        AppRun.login("13900000107", "pw1234");
        VideoBigActivity big = Robolectric.buildActivity(VideoBigActivity.class, intent).setup().get();
        AppRun.idle();
        endsWith(big, big.timeThread);
    }

    @Test
    public void mediaPlayerPlaysTheUrlGiven() throws Exception {
        AppRun.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMediaActivity.class)
                .putExtra("url", AppRun.server().url() + "/upload/lesson.mp4").putExtra("title", "试听");
        VideoMediaActivity media = Robolectric.buildActivity(VideoMediaActivity.class, intent).setup().get();
        AppRun.idle();
        AliyunMediaPlayerView player = media.findViewById(R.id.video_view);
        assertTrue(screen(media).contains("试听"));
        assertEquals("试听 播放中", playing(player));
        // 10 * 60 * 1000 is ten minutes in milliseconds, the length the player reports for the
        // served file.
        assertEquals(10 * 60 * 1000, player.getDuration());
    }

    @Test
    public void downloadFolderIsBrowsedAndAFileOpens() throws Exception {
        AppRun.login("13900000106", "pw1234");
        // Fills the download folder before start with one folder holding notes.txt and 100 PDFs,
        // plus one PDF at the top level.
        File base = new File(FileUtils.getDownloadFubaDir());
        new File(base, "第一章").mkdirs();
        new File(base, "第一章/notes.txt").createNewFile();
        for (int i = 0; i < 100; i++) {
            new File(base, "第一章/" + i + ".pdf").createNewFile();
        }
        new File(base, "handout.pdf").createNewFile();
        MainActivity main = AppRun.start();
        tab(main, MeFragment.class, R.id.memu_ll5).findViewById(R.id.me_downloadpdf).performClick();
        DownloadPdfActivity pdf = AppRun.next(main, DownloadPdfActivity.class);
        View list = pdf.findViewById(R.id.list_recycler);
        AppRun.idleUntil(() -> find(list, "handout.pdf") != null);
        List<String> shown = screen(pdf);
        // Folders are listed before files.
        assertTrue(shown.toString(), shown.indexOf("第一章") < shown.indexOf("handout.pdf"));

        View folder = row(list, "第一章");
        folder.performClick();
        // Two taps before idling must list the folder once, so the count is 101 (100 PDFs plus
        // notes.txt), not double that.
        folder.performClick(); // two quick taps list the folder once
        AppRun.idleUntil(() -> find(list, "0.pdf") != null);
        AppRun.idle();
        assertEquals(101, ((RecyclerView) list).getAdapter().getItemCount());
        assertEquals("第一章", ((TextView) pdf.findViewById(R.id.titlebar_text)).getText().toString());
        // The title bar's back button goes up to the top folder instead of leaving the screen.
        pdf.findViewById(R.id.titlebar_left).performClick();
        AppRun.idleUntil(() -> find(list, "handout.pdf") != null);
        row(list, "handout.pdf").performClick();
        // Opening a file starts a viewer Intent with ACTION_VIEW, the file's path and the type
        // application/pdf.
        Intent open = shadowOf(pdf).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + new File(base, "handout.pdf").getPath() + " application/pdf",
                open.getAction() + " " + open.getData().getPath() + " " + open.getType());
    }
}
