// Replacement for libbase's HttpCallBack: main-thread callbacks of a JSON request; T, read from the subclass's type argument, is the type of "data".
package com.qiyou.libbase.http.callback;

import com.qiyou.libbase.http.exception.HttpException;
import com.qiyou.libbase.http.model.IApiResult;

public abstract class HttpCallBack<T> {

    public void onStart() {
    }

    public void onComplete() {
    }

    public abstract void onError(HttpException e);

    public abstract void onSuccess(T data);

    /** Every parsed envelope comes here: a success hands on its data, any other retCode is an error. */
    public void onSuccess(IApiResult<T> result) {
        if (result.isResultSuccess()) {
            onSuccess(result.getResultData());
        } else {
            onError(new HttpException(String.valueOf(result.getCode()), result.getMsg()));
        }
    }
}
