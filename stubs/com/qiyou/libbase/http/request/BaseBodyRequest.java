// Replacement for libbase's BaseBodyRequest: a POST whose body is JSON text (an empty object unless json(...) sets it).
package com.qiyou.libbase.http.request;

import com.qiyou.libbase.http.json.JsonUtil;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseBodyRequest<T> extends Request<T> {

    /** PART: the upload is sent as multipart/form-data. */
    public enum UploadType {
        PART
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String json = "{}";

    public BaseBodyRequest(String url) {
        super(url);
    }

    public BaseBodyRequest<T> json(Map<String, ?> map) {
        return json(JsonUtil.toJson(map));
    }

    public BaseBodyRequest<T> json(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected RequestBody body() {
        return RequestBody.create(JSON, json);
    }
}
