package com.common.theone.utils.string;

import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

public class StringUtils {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A random string of 16 letters and digits.
     */
    public static String getNonceStr() {
        StringBuilder nonce = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            nonce.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return nonce.toString();
    }

    /**
     * The entries as key=value joined by '&', sorted by key, so both sides build the same string.
     */
    public static String concatSignString(Map<String, String> map) {
        StringBuilder sign = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (sign.length() > 0) {
                sign.append('&');
            }
            sign.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sign.toString();
    }
}
