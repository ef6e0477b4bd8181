/*
 * Adapts the library HttpCallBack into project hooks: errors become onHttpError with the
 * exception's code and message, and raw success data is sorted into empty and non-empty results.
 * Both onSuccess overloads are final, so subclasses react only through these hooks.
 */
package com.elvora.yiru.project.common.httputil;

import com.qiyou.libbase.http.callback.HttpCallBack;
import com.qiyou.libbase.http.exception.HttpException;
import com.qiyou.libbase.http.model.ApiResult;
import com.qiyou.libbase.http.model.IApiResult;

import java.util.List;

public abstract class EduHttpCallBack<T> extends HttpCallBack<T> {

    public abstract void onHttpSuccess(T t);

    public void onHttpSuccess(ApiResult<T> apiResult) {
    }

    public void onHttpSuccessEmpty() {
    }

    public abstract void onHttpError(String errorCode,String errorMsg);

    @Override
    public void onError(HttpException e) {
        String errorCode = e.getCode();
        String errorMsg = e.getMessage();
        onHttpError(errorCode, errorMsg);
    }

    @Override
    public final void onSuccess(T data) {
        // Example: null data or an empty ArrayList both go to onHttpSuccessEmpty; a one-item list
        // or any non-list object goes to onHttpSuccess.
        if (data == null) {
            onHttpSuccessEmpty();
            return;
        }

        if (data instanceof List) {
            boolean listIsEmpty = ((List) data).isEmpty();
            if (listIsEmpty) {
                onHttpSuccessEmpty();
            } else {
                onHttpSuccess(data);
            }
            return;
        }

        onHttpSuccess(data);

    }

    @Override
    public final void onSuccess(IApiResult<T> apiResult) {
        // The parent runs first; only ApiResult instances then reach the wrapper hook, other
        // IApiResult types get just the parent handling.
        super.onSuccess(apiResult);
        //处理code
        if (apiResult instanceof ApiResult) {
            ApiResult result = (ApiResult) apiResult;
            onHttpSuccess(result);
            return;
        }
    }
}
