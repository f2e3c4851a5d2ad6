package com.ddmh.master_base;

/**
 * App settings.
 */
public class AppConfig {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    /**
     * The same channel as the manifest's THEONE_CHANNEL, which the backend client sends.
     */
    public static final String CHANNEL = "official";
}
