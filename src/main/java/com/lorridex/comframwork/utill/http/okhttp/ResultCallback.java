/*
 * Captures, at construction, the type argument a subclass gives ResultCallback, so results can be
 * parsed into that type at runtime despite erasure; the subclass then receives either the parsed
 * result or an error.
 */
package com.lorridex.comframwork.utill.http.okhttp;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求回调：mType 是子类写在泛型里的返回类型，HttpCommon 按它解析返回结果。
 */
public abstract class ResultCallback<T> {
    public Type mType;

    public ResultCallback() {
        mType = getSuperclassTypeParameter(getClass());
    }

    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // A subclass that extends the raw type has no type argument to read, so the result type
        // falls back to Object.
        if (superclass instanceof Class) {
            return Object.class;
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // Canonicalizing produces Gson's own Type implementations; new
        // ResultCallback<List<String>>(){} yields List<String>.
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public abstract void onError(okhttp3.Request request, Exception e);

    public abstract void onResponse(T response);
}
