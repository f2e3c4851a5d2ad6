package com.ixmebex.analytics.network.model;

/**
 * Asks for the A/B plan of one experiment variable; signed like the other requests.
 */
public class ABRequestParams extends BaseSecurityCondition {

    private String expVar;

    public void setExpVar(String expVar) {
        this.expVar = expVar;
    }
}
