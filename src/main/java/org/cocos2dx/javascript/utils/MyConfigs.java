package org.cocos2dx.javascript.utils;

/**
 * Default addresses of the consent dialog's pages, used when the pre-config names none.
 */
public class MyConfigs {
    public static final String PRIVACY_URL = "https://h5.wheel.example/privacy.html";
    public static final String USER_AGREEMENT_URL = "https://h5.wheel.example/agreement.html";
}
