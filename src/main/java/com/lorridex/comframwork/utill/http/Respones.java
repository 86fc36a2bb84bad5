/*
 * Generic holder for a server reply with an error code, a message and a payload of type T, exposed
 * through getters and setters.
 */
package com.lorridex.comframwork.utill.http;

/**
 * 服务器返回 {error, msg, data}：error 为 0 表示成功，msg 给用户看。
 */
public class Respones<T> {
    private int error;
    private String msg;
    private T data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
