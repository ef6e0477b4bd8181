// Replacement for libbase's PPHttp: the app's entry to its backend; POSTs JSON or multipart to the base URL plus a path through one shared OkHttp client.
package com.qiyou.libbase.http;

import android.content.Context;

import com.qiyou.libbase.http.interceptor.ServiceExcetpionInterceptor;
import com.qiyou.libbase.http.request.BaseBodyRequest;
import com.qiyou.libbase.http.request.UploadRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class PPHttp {

    private static String baseUrl = "";
    private static final List<Interceptor> interceptors = new ArrayList<>();
    private static OkHttpClient client;

    private PPHttp() {
    }

    /** Starts a new configuration: the interceptors are added again after it. */
    public static synchronized void init(Context context, String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
        interceptors.clear();
        client = null;
    }

    public static synchronized void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        client = null;
    }

    /** The service interceptor sees each body after the interceptors added before it. */
    public static void addServiceInterceptor(ServiceExcetpionInterceptor interceptor) {
        addInterceptor(interceptor);
    }

    public static synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            for (Interceptor i : interceptors) {
                builder.addInterceptor(i);
            }
            client = builder.build();
        }
        return client;
    }

    private static synchronized String url(String path) {
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** Raw, so that the data type comes from each caller's callback. */
    @SuppressWarnings("rawtypes")
    public static BaseBodyRequest post(String path) {
        return new BaseBodyRequest(url(path));
    }

    public static UploadRequest postUpload(String path) {
        return new UploadRequest(url(path));
    }
}
