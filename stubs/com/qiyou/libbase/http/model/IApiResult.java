// Replacement for libbase's IApiResult: the parsed {retCode, retMsg, data} envelope as callbacks see it.
package com.qiyou.libbase.http.model;

public interface IApiResult<T> {

    boolean isResultSuccess();

    int getCode();

    String getMsg();

    T getResultData();
}
