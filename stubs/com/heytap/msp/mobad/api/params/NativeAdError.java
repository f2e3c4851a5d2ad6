package com.heytap.msp.mobad.api.params;

/**
 * Stand-in for Oppo's ad SDK: why an ad failed.
 */
public class NativeAdError {
    public final int code;
    public final String msg;

    public NativeAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
