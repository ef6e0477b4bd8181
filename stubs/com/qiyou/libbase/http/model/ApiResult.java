// Replacement for libbase's ApiResult: the backend envelope {retCode, retMsg, data}; retCode 200 is success.
package com.qiyou.libbase.http.model;

import com.google.gson.annotations.SerializedName;

public class ApiResult<T> implements IApiResult<T> {

    public static final int SUCCESS = 200;

    @SerializedName("retCode")
    private int code;
    @SerializedName("retMsg")
    private String msg;
    private T data;

    public ApiResult() {
    }

    public ApiResult(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @Override
    public boolean isResultSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public T getResultData() {
        return data;
    }
}
