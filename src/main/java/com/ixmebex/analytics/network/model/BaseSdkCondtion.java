/*
 * Holds the app and device fields as plain strings set one by one; each setter stores its argument
 * as given, with no check.
 */
package com.ixmebex.analytics.network.model;

/**
 * The app and device fields every request body carries.
 */
public class BaseSdkCondtion {

    /**
     * Every field stays null until its setter runs, and the class has no getters.
     */
    private String productId;

    private String vestId;

    private String osType;

    private String token;

    private String channel;

    private String udid;

    private String version;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setVestId(String vestId) {
        this.vestId = vestId;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
