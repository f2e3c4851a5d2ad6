package com.ixmebex.analytics.network.entity;

/**
 * When events are reported: whether at all, how many in one batch, and how many seconds apart.
 */
public class ReportRuleBean {

    private boolean enable;

    private int batchSize;

    private int interval;

    public int getBatchSize() {
        return batchSize;
    }
}
