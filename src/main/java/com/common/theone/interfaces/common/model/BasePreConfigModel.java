package com.common.theone.interfaces.common.model;

import java.util.Map;

/**
 * The pre-configs (preAdConfig): plain values by key.
 */
public class BasePreConfigModel {
    private Map<String, String> configs;

    public Map<String, String> getConfigs() {
        return configs;
    }
}
