/*
 * Gson parses the cached adConfig JSON into this class. Absent fields stay unset, so configs may
 * be null, type 0 and display false.
 */
package com.common.theone.interfaces.common.model;

import java.util.Map;

/**
 * The ad configs (adConfig), by key.
 */
public class BaseConfigModel {
    private Map<String, AdConfig> configs;

    public Map<String, AdConfig> getConfigs() {
        return configs;
    }

    public static class AdConfig {
        private int type;
        private boolean display;

        public int getType() {
            return type;
        }

        public boolean isDisplay() {
            return display;
        }
    }
}
