/*
 * A server answer that carries a payload of type T beside HttpResult's code and message.
 */
package com.common.theone.https.entity;

public class ResultBean<T> extends HttpResult {
    private T data;

    public T getData() {
        return data;
    }
}
