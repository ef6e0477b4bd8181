package com.elvora.yiru.project.common.interceptor;

import com.google.gson.JsonParseException;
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
        // code. A body that is no JSON object (empty, or a downloaded file) has no code.
        if (response.code() == 200) {
            try {
                ApiResult apiResult = JsonUtil.fromJsonToBean(result, ApiResult.class);
                // 解析业务 code，目前不做处理
                int code = apiResult == null ? 0 : apiResult.getCode();
            } catch (JsonParseException e) {
                // 非 JSON 响应（如文件下载）原样返回
            }
        }
        return response;
    }


}
