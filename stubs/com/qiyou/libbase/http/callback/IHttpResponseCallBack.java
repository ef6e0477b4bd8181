// Replacement for libbase's IHttpResponseCallBack: hands over the raw response and body text of an upload; both are null when the call failed.
package com.qiyou.libbase.http.callback;

import okhttp3.Request;
import okhttp3.Response;

public interface IHttpResponseCallBack {

    void onResponse(Request request, Response response, String result);
}
