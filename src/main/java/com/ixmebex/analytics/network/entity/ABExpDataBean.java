package com.ixmebex.analytics.network.entity;

/**
 * The A/B plan the server picked for one experiment variable, and the value it gives it.
 */
public class ABExpDataBean {

    private String expVar;

    private long planId;

    private String value;

    public String getValue() {
        return value;
    }
}
