// Replacement for libbase's Request: one POST to the backend, run on OkHttp's threads, with the {retCode, retMsg, data} envelope parsed and callbacks delivered on the main thread.
package com.qiyou.libbase.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiyou.libbase.base.DestroyBinding;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.http.callback.HttpCallBack;
import com.qiyou.libbase.http.exception.HttpException;
import com.qiyou.libbase.http.json.JsonUtil;
import com.qiyou.libbase.http.model.ApiResult;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class Request<T> {

    protected final String url;
    private DestroyBinding<?> binding;

    protected Request(String url) {
        this.url = url;
    }

    public Request<T> lifeCycle(DestroyBinding<?> binding) {
        this.binding = binding;
        return this;
    }

    protected abstract RequestBody body();

    protected Call newCall() {
        return PPHttp.client().newCall(new okhttp3.Request.Builder().url(url).post(body()).build());
    }

    /** Runs r on the main thread unless the bound screen has been destroyed by then. */
    protected void deliver(final Runnable r) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (binding == null || !binding.isDestroyed()) {
                    r.run();
                }
            }
        });
    }

    public void execute(final HttpCallBack<T> callBack) {
        final Type type = dataType(callBack.getClass());
        callBack.onStart();
        newCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException("-1", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        fail(callBack, new HttpException(String.valueOf(response.code()), response.message()));
                        return;
                    }
                    final ApiResult<T> result = parse(body, type);
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(result);
                            callBack.onComplete();
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    fail(callBack, new HttpException("-1", e.getMessage()));
                }
            }
        });
    }

    private void fail(final HttpCallBack<T> callBack, final HttpException e) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callBack.onError(e);
                callBack.onComplete();
            }
        });
    }

    /** For T = String an object or array in "data" is handed over as its JSON text. */
    @SuppressWarnings("unchecked")
    private static <T> ApiResult<T> parse(String body, Type type) {
        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
        int code = root.has("retCode") ? root.get("retCode").getAsInt() : -1;
        JsonElement msg = root.get("retMsg");
        JsonElement data = root.get("data");
        Object value = null;
        if (data != null && !data.isJsonNull()) {
            if (type == String.class) {
                value = data.isJsonPrimitive() ? data.getAsString() : data.toString();
            } else {
                value = JsonUtil.gson().fromJson(data, type);
            }
        }
        return new ApiResult<>(code, msg == null || msg.isJsonNull() ? null : msg.getAsString(), (T) value);
    }

    /** Follows the callback's generic superclasses up to HttpCallBack and returns what its T stands for. */
    private static Type dataType(Class<?> clazz) {
        Map<TypeVariable<?>, Type> vars = new HashMap<>();
        Type type = clazz;
        while (type != null) {
            Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                TypeVariable<?>[] params = raw.getTypeParameters();
                for (int i = 0; i < params.length; i++) {
                    Type arg = args[i];
                    vars.put(params[i], arg instanceof TypeVariable ? vars.getOrDefault(arg, Object.class) : arg);
                }
            }
            if (raw == HttpCallBack.class) {
                return vars.getOrDefault(raw.getTypeParameters()[0], Object.class);
            }
            type = raw.getGenericSuperclass();
        }
        return Object.class;
    }
}
