package com.eldero.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.teacher.activities.LoginActivity;
import com.eldero.teacher.activities.LogoActivity;
import com.eldero.teacher.activities.MainActivity;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The app's start for tests, as a phone does it, against the stub server.
 * <ul>
 * <li>{@link #server()}: the stub server, started once per JVM on a free port; the system property
 * teacher.server points the app at it.</li>
 * <li>{@link #start()}: the launcher LogoActivity, then the MainActivity it opens; returns it with the
 * first answers in.</li>
 * <li>{@link #next(Activity, Class)}: creates the activity that a screen started last (after a tap).</li>
 * <li>{@link #idle()} / {@link #idleUntil(BooleanSupplier)}: runs the main looper until the app's HTTP
 * answers are in (or a condition holds).</li>
 * <li>{@link #login(String, String)}: registers (SMS code read off the server) or logs in a user over
 * the server's HTTP API and stores it as LoginActivity.initMyInfo does.</li>
 * <li>{@link #texts(View)} and {@link #shot(Activity, File)}: the visible texts and a PNG of a screen
 * (pixels need @GraphicsMode(NATIVE)).</li>
 * </ul>
 */
public final class AppRun {
    /**
     * Shared by every test in the JVM, so its data carries over between tests. Each test uses its
     * own mobiles.
     */
    private static StubServer server;
    /**
     * These are the activities made by next(). closeWindows takes their windows down and then
     * empties the list.
     */
    private static final List<Activity> made = new ArrayList<>();

    private AppRun() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            // Port 0 lets the stub server take any free port. url() gives the one chosen.
            server = StubServer.start(0);
        }
        // This is set on every call, not only when the server starts, so the property holds the
        // URL whenever server() has run.
        System.setProperty("teacher.server", server.url());
        return server;
    }

    /** Starts the app from its launcher and returns the home screen. */
    public static MainActivity start() {
        // The property must be set before LogoActivity starts.
        server();
        routerOnThisApp();
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // This moves the looper's clock on by 3 s, so LogoActivity's delayed start of MainActivity
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        MainActivity main = next(logo, MainActivity.class);
        idle();
        return main;
    }

    /**
     * ARouter starts once per JVM and keeps the Application it started with, while Robolectric makes
     * one per test: routes opened without a context must start from this test's Application.
     */
    private static void routerOnThisApp() {
        try {
            // mContext is a static field of _ARouter, so the Application it holds is reset before
            // each start.
            Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            f.setAccessible(true);
            f.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates (through onResume) the activity that from started last, which must be of type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent means nothing was started. Any other class also fails, and the message
        // shows what was started.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        // setup() runs create, start and resume, so the screen has made its first requests before
        // idle().
        T t = Robolectric.buildActivity(type, intent).setup().get();
        made.add(t);
        idle();
        return t;
    }

    /**
     * Takes down the windows of this test's screens, as Android does once they are gone: the account
     * screens' SMS countdown threads go on posting for a minute, and must find no window to lay out
     * while Robolectric sets up the next test.
     */
    public static void closeWindows() {
        for (Activity a : made) {
            // Only windows of this test's Application that are still attached are removed.
            // removeViewImmediate throws for a view the window manager does not hold.
            if (a.getApplication() == RuntimeEnvironment.getApplication() && a.getWindow().getDecorView().isAttachedToWindow()) {
                a.getWindowManager().removeViewImmediate(a.getWindow().getDecorView());
            }
        }
        made.clear();
    }

    /** Runs the main looper until no HTTP call of the app is under way and nothing more is posted. */
    public static void idle() {
        // Three quiet rounds in a row are needed, each at least 30 ms apart. After 15 s this
        // returns without failing, unlike idleUntil.
        int quiet = 0;
        long end = System.currentTimeMillis() + 15000;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // busy is measured before idling, so a round that ran tasks or had calls in flight
            // starts the count again.
            boolean busy = !looper.isIdle() || calls() > 0;
            looper.idle();
            quiet = busy ? 0 : quiet + 1;
            sleep(30);
        }
    }

    /** Runs the main looper until cond holds (at most 15 s). */
    public static void idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        // If cond already holds, the looper is not run at all.
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(30);
        }
    }

    /** The app's HTTP calls queued or running (OkUtil's client). */
    private static int calls() {
        try {
            // client is OkUtil's static OkHttpClient. Running and queued calls both count, so a
            // call not yet started still keeps idle() waiting.
            Field f = com.eldero.teacher.utils.OkUtil.class.getDeclaredField("client");
            f.setAccessible(true);
            OkHttpClient c = (OkHttpClient) f.get(null);
            return c.getDispatcher().getRunningCallCount() + c.getDispatcher().getQueuedCallCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers the mobile (if new) with the password, logs it in and stores the user; returns it. */
    public static JSONObject login(String mobile, String password) throws Exception {
        // This makes sure the server field is set before lastSmsCode is called on it below.
        server();
        JSONObject r = post("/api/home/public/login", "mobile", mobile, "password", password);
        // Code 1 means success. Any other answer is taken to mean the mobile is new, so it is
        // registered with an SMS code read off the server.
        if (r.optInt("code") != 1) {
            post("/api/home/public/sendSms", "mobile", mobile, "type", "register");
            String code = server.lastSmsCode(mobile, "register");
            r = post("/api/home/public/register", "mobile", mobile, "code", code, "password", password, "password_confirm", password);
        }
        if (r.optInt("code") != 1) {
            // This is reached only when neither the login nor the register call gave code 1.
            throw new AssertionError("login failed: " + r);
        }
        JSONObject user = r.getJSONObject("data");
        // The user is stored as the app stores it, so screens started after this one see a
        // logged-in user.
        LoginActivity.initMyInfo(user, true);
        return user;
    }

    /** A POST to the server as the app sends it (with the stored token); returns the reply. */
    public static JSONObject post(String path, String... params) throws Exception {
        FormEncodingBuilder form = new FormEncodingBuilder();
        // params are name, value pairs. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        // Logged out, the token is empty, but the header is still sent.
        String token = com.eldero.teacher.utils.SharedpUtil.getString(com.eldero.teacher.beans.KeyBean.token, "");
        Request req = new Request.Builder().url(server().url() + path).header("XX-Token", token)
                .header("XX-Device-Type", "android").post(form.build()).build();
        // A fresh client, not OkUtil's, so these synchronous calls never count in idle().
        return new JSONObject(new OkHttpClient().newCall(req).execute().body().string());
    }

    /** The texts of the visible TextViews under root, in tree order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // An invisible view hides its whole subtree, so nothing under it is collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window at 720x1280 into a PNG file; returns the bitmap. */
    public static Bitmap shot(Activity activity, File file) throws Exception {
        View v = activity.getWindow().getDecorView();
        // The size is fixed at 720x1280 whatever screen the test runs with.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The folder is made if needed. An existing folder is not an error.
        file.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return b;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt flag is set again, so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
