/*
 * OkHttp interceptor that logs each request URL before passing the request on, then logs the
 * response status code; an IOException from proceed skips the second log and propagates to the
 * caller.
 */
package com.lorridex.comframwork.utill.http.log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 记录请求地址与返回码
 */
public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpLogger.e("请求地址:" + request.url());
        Response response = chain.proceed(request);
        HttpLogger.e("返回码:" + response.code());
        return response;
    }
}
