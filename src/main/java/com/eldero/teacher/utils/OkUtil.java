/*
 * Sends the app's HTTP requests through one shared OkHttpClient and hands each outcome to a
 * ResultCallback on the main thread. Every public method builds its request with request(), which
 * adds the headers, and passes it to send(), which enqueues it. OkHttp's background thread reads
 * the response and routes the body, a saved file's path or the failure through success() or
 * error(). Both of those post to the main-looper handler. The client with its timeouts and that
 * handler are the only state shared between calls.
 */
package com.eldero.teacher.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.eldero.teacher.beans.HttpUrl;
import com.eldero.teacher.beans.KeyBean;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The app's HTTP calls (OkHttp 2). Every request goes to the server setting (HttpUrl.server()) with
 * the written URL's own path and query, carries the token and class headers, and answers on the
 * main thread.
 */
public class OkUtil {
    /**
     * One client for every call, so all calls get the timeouts set in the static block below.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so callbacks posted to it run on the UI thread whatever thread
     * OkHttp answers on.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    static {
        // Set once when the class loads, before any call can be made: 15 s to connect and 30 s for
        // reads.
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
    }

    /** The answer of a call, on the main thread. */
    public static abstract class ResultCallback<T> {
        /**
         * Gets the request and the cause: a network IOException, a non-2xx status turned into an
         * IOException, or a failed file write.
         */
        public abstract void onError(Request request, Exception e);

        /**
         * Gets the body text, or for a download the absolute path of the saved file.
         */
        public abstract void onResponse(T response);
    }

    /** A form POST; null values are sent empty. */
    public static void postAsyn(String url, Map<String, String> params, ResultCallback<String> callback) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                // A null value is replaced with an empty string, so the key is still sent.
                form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
            }
        }
        // An empty form still sends a body, as POST needs one.
        send(request(url).post(params == null || params.isEmpty() ? RequestBody.create(null, new byte[0]) : form.build()).build(), callback);
    }

    /** A multipart POST of one file under fileKey, with the params; throws when the file can't be read. */
    public static void postAsyn(String url, ResultCallback<String> callback, File file, String fileKey, Map<String, String> params) throws IOException {
        // Checked up front so a missing path or a directory fails here, synchronously, in the
        // caller's try block, rather than later on the network thread.
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        MultipartBuilder body = new MultipartBuilder().type(MultipartBuilder.FORM);
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                body.addFormDataPart(p.getKey(), p.getValue() == null ? "" : p.getValue());
            }
        }
        // The file part comes after the text fields and is sent as raw bytes whatever its real
        // type; the part's file name is the file's own name.
        body.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        send(request(url).post(body.build()).build(), callback);
    }

    public static void getAsyn(String url, ResultCallback<String> callback) {
        send(request(url).get().build(), callback);
    }

    /** Downloads url into destDir/fileName; the answer is the file's path. */
    public static void downloadAsyn(String url, String destDir, String fileName, ResultCallback<String> callback) {
        // The same GET as getAsyn; only the target file changes how send() treats the body.
        send(request(url).get().build(), new File(destDir, fileName), callback);
    }

    private static Request.Builder request(String url) {
        Request.Builder b = new Request.Builder().url(HttpUrl.onServer(url));
        // Read on each request, so a token saved or cleared after login applies from the next
        // call; an empty token sends no XX-Token header.
        String token = SharedpUtil.getString(KeyBean.token, "");
        if (!TextUtils.isEmpty(token)) {
            b.header("XX-Token", token);
        }
        b.header("XX-Device-Type", "android");
        // Sent on every request with whatever KeyBean.class_id holds at that moment.
        b.header("XX-Class-Id", KeyBean.class_id);
        return b;
    }

    private static void send(Request req, ResultCallback<String> callback) {
        // A null target makes send() return the body as text.
        send(req, null, callback);
    }

    /** Enqueues req; the answer is the body, or with a target file, the path it was saved to. */
    private static void send(final Request req, final File target, final ResultCallback<String> callback) {
        // enqueue runs the call on OkHttp's threads; both methods below run there, so they hand
        // results to success() or error() instead of touching views.
        client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                error(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // Non-2xx statuses become an IOException so they reach onError like network
                    // failures; for example, a 404 gives the message "HTTP 404".
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    if (target == null) {
                        // string() reads the whole body into memory, which suits text replies;
                        // downloads take the streaming branch below.
                        success(response.body().string(), callback);
                        return;
                    }
                    // Creates destDir if it is missing; FileOutputStream then overwrites any
                    // existing file at target.
                    target.getParentFile().mkdirs();
                    InputStream in = response.body().byteStream();
                    FileOutputStream out = new FileOutputStream(target);
                    try {
                        // Copies 8 KB at a time, so a large download never sits whole in memory.
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        // The streams are closed even when the copy throws; the exception still
                        // reaches the catch below.
                        out.close();
                        in.close();
                    }
                    // Reported only after the file is fully written and closed.
                    success(target.getAbsolutePath(), callback);
                } catch (IOException e) {
                    // Reports req, the request that was sent, because the response path has no
                    // request parameter of its own.
                    error(req, e, callback);
                }
            }
        });
    }

    private static void success(final String body, final ResultCallback<String> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With a null callback the result is dropped.
                if (callback != null) {
                    callback.onResponse(body);
                }
            }
        });
    }

    private static void error(final Request request, final Exception e, final ResultCallback<String> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(request, e);
                }
            }
        });
    }
}
