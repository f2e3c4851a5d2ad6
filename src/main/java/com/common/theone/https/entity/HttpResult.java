package com.common.theone.https.entity;

/**
 * Status of a server answer; code 0 is success.
 */
public class HttpResult {
    public int code;
    public String message;

    public boolean isSuccessful() {
        return code == 0;
    }
}
