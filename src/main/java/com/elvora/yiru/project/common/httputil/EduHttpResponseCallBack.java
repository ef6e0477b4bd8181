/*
 * Forwards each finished request's response, with its request and body string unchanged, to the
 * abstract onHttpResponse hook that subclasses implement.
 */
package com.elvora.yiru.project.common.httputil;

import com.qiyou.libbase.http.callback.IHttpResponseCallBack;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 接口请求完成之后的回调
 */
public abstract class EduHttpResponseCallBack implements IHttpResponseCallBack {

    @Override
    public void onResponse(Request request, Response response, String result) {
        onHttpResponse(request, response, result);
    }

    public abstract void onHttpResponse(Request request, Response response, String result);

}
