package com.eldero.dictionary.base.http;

import com.eldero.dictionary.base.interceptor.RequestInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on OkHttp 3 with the module's headers, Gson replies and RxJava 2 calls. The server is
 * the setting teacher.server, read when the client is built.
 */
public class RetrofitClient {
    private static volatile RetrofitClient instance;
    private final String baseUrl;
    private final Retrofit retrofit;

    /** Builds the client again when the server setting has changed. */
    public static RetrofitClient getInstance() {
        // The property is read on every call, so a changed server takes effect on the next
        // getInstance. Callers still holding the old instance keep using the old server.
        String url = System.getProperty("teacher.server", "http://127.0.0.1:8080");
        synchronized (RetrofitClient.class) {
            if (instance == null || !instance.baseUrl.equals(url)) {
                instance = new RetrofitClient(url);
            }
        }
        return instance;
    }

    private RetrofitClient(String url) {
        baseUrl = url;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
