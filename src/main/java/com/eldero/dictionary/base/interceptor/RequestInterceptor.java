/*
 * An OkHttp interceptor that adds client headers to every outgoing request. It adds a fixed device
 * type, the configured classify UUID under two header names, and the session token and selected
 * classify item from local storage.
 */
package com.eldero.dictionary.base.interceptor;

import com.eldero.dictionary.base.api.RequestUrl;
import com.eldero.dictionary.base.local.LocalDataSourceImpl;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Both values are read again for every request, so a newly saved session id or classify
        // item applies from the next call.
        String token = LocalDataSourceImpl.getInstance().getSessionId();
        String classifyItem = LocalDataSourceImpl.getInstance().getClassifyItem();

        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // addHeader appends rather than replaces, so a header the request already carries would be
        // sent twice.
        builder.addHeader("Edu-Device-Type", "android");
        builder.addHeader("Edu-Parent-Classify-Uuid", RequestUrl.CLASSIFY_UUID);
        builder.addHeader("XX-Class-Id", RequestUrl.CLASSIFY_UUID);
        builder.addHeader("Edu-Token", token);
        builder.addHeader("Edu-Classify-Uuid", classifyItem);
        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
