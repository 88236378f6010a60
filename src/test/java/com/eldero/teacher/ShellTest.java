/*
 * Drives MainActivity through the AppRun helpers: each test starts the app, clicks views, and
 * asserts on visible texts, selection state, visibility and the intents that the Robolectric
 * shadows record. Login is done with AppRun.login between clicks, so a test can first check the
 * logged-out path (a confirm dialog or a LoginActivity intent) and then repeat the same click
 * logged in. AppRun.idle is called after clicks whose effect is checked afterwards.
 * MainActivity.typeId is a static field read directly, and saved choices are read back through
 * SharedpUtil.
 */
package com.eldero.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.teacher.activities.LoginActivity;
import com.eldero.teacher.activities.MainActivity;
import com.eldero.teacher.activities.MainTable1Activity;
import com.eldero.teacher.beans.KeyBean;
import com.eldero.teacher.utils.SharedpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The app shell's jobs, from the launcher on, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShellTest {

    /**
     * Hands AppRun.texts the decor view, the root of the whole window, so the list covers every
     * view the activity shows.
     */
    private static List<String> screen(Activity a) {
        return AppRun.texts(a.getWindow().getDecorView());
    }

    /**
     * Depth-first search returning the first TextView whose text equals text exactly; a view is
     * checked before its children, children in index order, and null comes back when nothing
     * matches.
     */
    private static View childWithText(View v, String text) {
        // contentEquals compares characters against the CharSequence, so a TextView holding
        // spanned or builder text still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = childWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void startOpensTheHomeTab() throws Exception {
        MainActivity main = AppRun.start();
        assertTrue(main.findViewById(R.id.memu_1).isSelected());
        List<String> texts = screen(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("模拟试题", "历年真题", "题型练习", "错题本", "小学教师资格")));
        assertFalse(texts.contains("想看更多课程？去选课"));
        Bitmap b = AppRun.shot(main, new File("target/screens/home.png"));
        Set<Integer> colors = new HashSet<>();
        // Samples the vertical line at x 360 every 40 pixels, 32 points down a 1280-pixel height;
        // the qualifier's 360dp by 640dp at xhdpi (2x) gives 720 by 1280, so x 360 is the centre.
        // More than three distinct colours shows the screenshot has real drawn content rather than
        // a blank or single-colour frame.
        for (int y = 0; y < 1280; y += 40) {
            colors.add(b.getPixel(360, y));
        }
        assertTrue(colors.size() > 3);
    }

    @Test
    public void homeShowsSlidesStudyTimeAndCountdown() throws Exception {
        AppRun.login("13900000002", "pw1234");
        // Reports a length of 600 for video 201 before the app starts; the home screen must then
        // show 10 as the study total, one sixtieth of it.
        assertEquals(1, AppRun.post("/api/home/video/up_time", "vid", "201", "type", "0", "length", "600").optInt("code"));
        MainActivity main = AppRun.start();
        ViewPager slides = (ViewPager) ((ViewGroup) main.findViewById(R.id.main_banner)).getChildAt(0);
        assertEquals(2, slides.getAdapter().getCount());
        assertEquals("10", ((TextView) main.findViewById(R.id.study_total)).getText().toString());
        int days = Integer.parseInt(((TextView) main.findViewById(R.id.exam_time)).getText().toString());
        // Two adjacent day counts are accepted, leaving room for one day of rounding in the
        // countdown.
        assertTrue(days == 59 || days == 60);
        assertEquals("距离教师资格考试还有(天)", ((TextView) main.findViewById(R.id.exam_des)).getText().toString());
    }

    @Test
    public void homeEntriesOpenPapersAndTheWrongBookAfterLogin() throws Exception {
        MainActivity main = AppRun.start();
        GridView grid = main.findViewById(R.id.main_class);
        // Position 1 of the grid is the second entry; its intent must carry id 5 and the entry's
        // title to MainTable1Activity.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Intent papers = shadowOf(main).getNextStartedActivity();
        assertEquals(MainTable1Activity.class.getName(), papers.getComponent().getClassName());
        assertEquals("5", papers.getStringExtra("id"));
        assertEquals("历年真题", papers.getStringExtra("title"));

        grid.performItemClick(grid.getChildAt(3), 3, 0);
        // Logged out, position 3 starts no activity but shows a confirm dialog whose update_yes
        // button leads to LoginActivity.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(ask.getWindow().getDecorView()).contains("登录后才能查看错题本，是否去登录？"));
        ask.findViewById(R.id.update_yes).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppRun.login("13900000003", "pw1234");
        grid.performItemClick(grid.getChildAt(3), 3, 0);
        AppRun.idle();
        // This start is read from the application's shadow rather than main's, which is where it
        // is recorded; the bundle's Userid must equal the id saved under KeyBean.id.
        Intent wrong = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(wrong.getComponent().getClassName().endsWith("WrongTopicActivity"));
        assertEquals(SharedpUtil.getString(KeyBean.id, ""), wrong.getBundleExtra("bundle").getString("Userid"));
    }

    @Test
    public void choosingTheExamTypeReloadsTheTabs() throws Exception {
        MainActivity main = AppRun.start();
        // A fresh start selects type 1; picking the 初中教师资格 row must switch it to 2 and hide
        // main_miss again.
        assertEquals("1", MainActivity.typeId);
        main.findViewById(R.id.main_type).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_miss).getVisibility());
        ListView others = main.findViewById(R.id.main_others);
        View row = null;
        // Rows are built with the adapter's getView rather than read from the ListView's children,
        // and the loop stops at the first row holding the wanted text.
        for (int i = 0; i < others.getAdapter().getCount() && row == null; i++) {
            row = childWithText(others.getAdapter().getView(i, null, others), "初中教师资格");
        }
        row.performClick();
        AppRun.idle();
        assertEquals("2", MainActivity.typeId);
        assertEquals(View.GONE, main.findViewById(R.id.main_miss).getVisibility());
        // The second tab must then show the chosen type's videos and not the first type's.
        main.findViewById(R.id.memu_ll2).performClick();
        AppRun.idle();
        List<String> texts = screen(main);
        assertTrue(texts.toString(), texts.contains("教育知识与能力 基础视频"));
        assertFalse(texts.contains("综合素质 精讲视频"));

        // the choice is kept: the next start opens on it, and the list has a history group
        main.finish();
        main = AppRun.start();
        assertEquals("2", MainActivity.typeId);
        assertTrue(screen(main).contains("初中教师资格"));
        // The history is read back as one string under KeyBean.his and checked only for containing
        // the label.
        assertTrue(SharedpUtil.getString(KeyBean.his, "").contains("初中教师资格"));
    }

    @Test
    public void tabsSwitchAndTheMeTabNeedsLogin() throws Exception {
        MainActivity main = AppRun.start();
        main.findViewById(R.id.memu_ll3).performClick();
        AppRun.idle();
        assertTrue(main.findViewById(R.id.memu_3).isSelected());
        // main_typell is hidden on the third tab.
        assertEquals(View.GONE, main.findViewById(R.id.main_typell).getVisibility());
        assertTrue(screen(main).contains("综合素质 直播答疑"));

        main.findViewById(R.id.memu_ll5).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A logged-out tap on the fifth tab starts LoginActivity and leaves memu_5 unselected.
        assertFalse(main.findViewById(R.id.memu_5).isSelected());

        AppRun.login("13900000004", "pw1234");
        main.findViewById(R.id.memu_ll5).performClick();
        AppRun.idle();
        assertTrue(main.findViewById(R.id.memu_5).isSelected());
        // Logged in, the tab shows the prefix followed by the id stored under KeyBean.id.
        assertTrue(screen(main).contains("ID：" + SharedpUtil.getString(KeyBean.id, "")));
    }

    @Test
    public void theShopTabHearsTheLoginItStarted() throws Exception {
        MainActivity main = AppRun.start();
        main.findViewById(R.id.memu_ll4).performClick();
        AppRun.idle();
        main.findViewById(R.id.class_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.update_yes).performClick();
        // peek is used because the tab starts login for a result; the recorded intent is kept so
        // receiveResult can answer that same request.
        Intent login = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        AppRun.login("13900000005", "pw1234");
        org.json.JSONObject added = AppRun.post("/api/home/shop/add_cart", "id", "2", "type", "0");
        assertEquals(added.toString(), 1, added.optInt("code"));
        // The cart item is added on the server only after the login started, so the badge of 1 can
        // only come from a reload after the RESULT_OK reaches the tab.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent());
        AppRun.idle();
        TextView count = main.findViewById(R.id.class_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("1", count.getText().toString());
    }
}
