package com.eldero.teacher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
import com.eldero.teacher.fragments.LiveFragment;
import com.eldero.teacher.fragments.MeFragment;
import com.eldero.teacher.fragments.VideoFragment;
import com.eldero.teacher.utils.FileUtils;
import com.google.gson.JsonObject;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;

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
        while (v.getId() != R.id.itemClick) {
            v = (View) v.getParent();
        }
        return v;
    }

    static View tab(MainActivity main, Class<? extends Fragment> type, int tab) {
        main.findViewById(tab).performClick();
        AppRun.idle();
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static MainActivity main;

    /** The course player of a course of the exam type (null: the first type), as the Video tab opens it. */
    static VideoStsActivity course(String type, String name) throws Exception {
        AppRun.login("13900000101", "pw1234");
        main = AppRun.start();
        if (type != null) {
            chooseType(main, type);
        }
        row(tab(main, VideoFragment.class, R.id.memu_ll2), name).performClick();
        return AppRun.next(main, VideoStsActivity.class);
    }

    /** The first commit's second counters spin while not counting: this keeps the left one asleep. */
    static void calm(VideoStsActivity a) {
        a.isStart = true;
    }

    static String playing(View player) {
        return texts(player).get(0);
    }

    @Test
    public void videoTabListsTheTypesCoursesAndOpensThePlayer() throws Exception {
        MainActivity main = AppRun.start();
        View tab = tab(main, VideoFragment.class, R.id.memu_ll2);
        assertTrue(texts(tab).toString(), texts(tab).contains("综合素质 精讲视频"));
        row(tab, "综合素质 精讲视频").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoStsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("id"));
        assertEquals("综合素质 精讲视频", open.getStringExtra("title"));

        AppRun.login("13900000102", "pw1234");
        chooseType(main, "初中教师资格");
        tab = tab(main, VideoFragment.class, R.id.memu_ll2);
        assertTrue(texts(tab).toString(), texts(tab).containsAll(List.of("教育知识与能力 基础视频", "基础班配套视频")));
    }

    @Test
    public void aCourseNotBoughtAsksToBuy() throws Exception {
        VideoStsActivity sts = course(null, "综合素质 精讲视频");
        calm(sts);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("请先购买"));
        ask.findViewById(R.id.update_yes).performClick();
        assertTrue(sts.isFinishing());
        assertEquals(1222, shadowOf(sts).getResultCode());
    }

    @Test
    public void courseVideosAndHandoutsDownload() throws Exception {
        VideoStsActivity sts = course("初中教师资格", "教育知识与能力 基础视频");
        calm(sts);
        View list = sts.findViewById(R.id.video_list);
        row(list, "教育的本质").findViewById(R.id.tm_img).performClick();
        AppRun.idle();
        assertEquals("已下载,请到我的下载查看", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(FileUtils.getDownloadFubaDir(), "handout.pdf").length() > 0);

        sts.findViewById(R.id.video_download_layout).performClick();
        assertEquals("返回", ((TextView) sts.findViewById(R.id.video_download)).getText().toString());
        row(list, "教育的功能").findViewById(R.id.download_img).performClick();
        AppRun.idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载").performClick();
        AppRun.idle();
        later(100);
        View video = row(list, "教育的功能");
        assertTrue(texts(video).contains("下载中"));
        assertEquals(View.VISIBLE, video.findViewById(R.id.circle).getVisibility());
        sts.onBackPressed();

        View me = tab(main, MeFragment.class, R.id.memu_ll5);
        me.findViewById(R.id.me_download).performClick();
        List<String> shown = screen(AppRun.next(main, DownloadActivity.class));
        assertTrue(shown.toString(), shown.contains("vid0000000000000206  下载中  25%"));
        later(400);
        me.findViewById(R.id.me_download).performClick();
        assertTrue(screen(AppRun.next(main, DownloadActivity.class)).contains("vid0000000000000206  已下载  100%"));
    }

    @Test
    public void coursePlayerPlaysOnAndRecordsTheTime() throws Exception {
        VideoStsActivity sts = course("初中教师资格", "教育知识与能力 基础视频");
        View player = sts.findViewById(R.id.video_view);
        assertTrue(screen(sts).containsAll(List.of("第一章 教育基础", "第二章 学生指导", "学习迁移")));
        assertTrue(VideoStsActivity.accessKeyId.startsWith("STS."));
        assertEquals("教育的本质 播放中", playing(player));

        AppRun.idleUntil(() -> sts.timeLong >= 1);
        sts.timeLong += 120;
        ((AliyunVodPlayerView) player).seekTo(((AliyunVodPlayerView) player).getDuration());
        AppRun.idle();
        assertEquals("教育的功能 播放中", playing(player));
        JsonObject seen = AppRun.server().store.watched.get(0);
        assertEquals("205", seen.get("vid").getAsString());

        row(sts.getWindow().getDecorView(), "学习动机").performClick();
        AppRun.idle();
        assertEquals("学习动机 播放中", playing(player));
        ((AliyunVodPlayerView) player).seekTo(((AliyunVodPlayerView) player).getDuration());
        AppRun.idle();
        assertEquals("学习迁移 播放中", playing(player));
        calm(sts);

        MainActivity main = AppRun.start();
        assertEquals("2", ((TextView) main.findViewById(R.id.study_video)).getText().toString());
        assertTrue(AppRun.post("/api/home/public/video_history").toString().contains("教育的本质"));
    }
}
