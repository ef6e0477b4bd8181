// Replacement for libbase's UploadRequest: a multipart/form-data POST of files and text fields whose raw response goes to an IHttpResponseCallBack on the main thread.
package com.qiyou.libbase.http.request;

import com.qiyou.libbase.base.DestroyBinding;
import com.qiyou.libbase.http.callback.IHttpResponseCallBack;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadRequest extends BaseBodyRequest<Object> {

    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    private final Map<String, File> files = new LinkedHashMap<>();
    private final Map<String, String> fields = new LinkedHashMap<>();
    private IHttpResponseCallBack callBack;

    public UploadRequest(String url) {
        super(url);
    }

    /** Only PART exists, and it is what this request sends. */
    public UploadRequest uploadType(UploadType type) {
        return this;
    }

    public UploadRequest param(String key, File file) {
        files.put(key, file);
        return this;
    }

    /** Callers pass a Map of text fields. */
    public UploadRequest params(Object params) {
        if (params instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
                if (e.getValue() != null) {
                    fields.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
        }
        return this;
    }

    @Override
    public UploadRequest lifeCycle(DestroyBinding<?> binding) {
        super.lifeCycle(binding);
        return this;
    }

    public UploadRequest httpResponseCallBack(IHttpResponseCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    protected RequestBody body() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : fields.entrySet()) {
            builder.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            builder.addFormDataPart(e.getKey(), e.getValue().getName(), RequestBody.create(OCTET, e.getValue()));
        }
        return builder.build();
    }

    public void execute() {
        newCall().enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResponse(call.request(), null, null);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String body = response.body() == null ? "" : response.body().string();
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResponse(call.request(), response, body);
                    }
                });
            }
        });
    }
}
