package com.ixmebex.analytics.network.entity;

/**
 * The analytics server's answer: the same code, message and data as the backend client's.
 */
public class ResultBean<T> extends com.common.theone.https.entity.ResultBean<T> {
}
