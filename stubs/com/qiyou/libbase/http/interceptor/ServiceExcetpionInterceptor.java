// Replacement for libbase's ServiceExcetpionInterceptor: an OkHttp interceptor that reads the body text once and lets the subclass inspect or replace the response.
package com.qiyou.libbase.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class ServiceExcetpionInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        if (body == null) {
            return onInterceptor(chain, request, response, "");
        }
        String result = body.string();
        Response copy = response.newBuilder().body(ResponseBody.create(body.contentType(), result)).build();
        return onInterceptor(chain, request, copy, result);
    }

    public abstract Response onInterceptor(Chain chain, Request request, Response response, String result) throws IOException;
}
