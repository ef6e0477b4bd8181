package com.elvora.yiru.project.common.interceptor;

import com.qiyou.libbase.http.interceptor.ServiceExcetpionInterceptor;
import com.qiyou.libbase.http.json.JsonUtil;
import com.qiyou.libbase.http.model.ApiResult;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenExceptionInterceptor extends ServiceExcetpionInterceptor {

    @Override
    public Response onInterceptor(Interceptor.Chain chain, Request request, Response response,String result) throws IOException {
        // Only HTTP 200 bodies are parsed, and the same response is returned whatever the business
        // code.
        if (response.code() == 200) {
            ApiResult apiResult = JsonUtil.fromJsonToBean(result, ApiResult.class);
            // 解析业务 code，目前不做处理
            int code = apiResult.getCode();
        }
        return response;
    }


}
