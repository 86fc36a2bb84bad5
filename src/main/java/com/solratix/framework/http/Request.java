package com.solratix.framework.http;

/**
 * 请求 {service, agency, params, security, tokenid}，与 comframwork 的 Request 相同
 */
public class Request<T> extends com.lorridex.comframwork.utill.http.Request<T> {
    public Request(T params) {
        super(params);
    }
}
