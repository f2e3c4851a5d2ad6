/*
 * Gson parses the cached recommend JSON into this class; recommends is null when the JSON lacks
 * it, and AdConfigRecommends checks for that.
 */
package com.common.theone.interfaces.common.model;

import java.util.Map;

/**
 * The recommend slots (recommend), by key.
 */
public class RecommendDataModel {
    private Map<String, RecommendModel> recommends;

    public Map<String, RecommendModel> getRecommends() {
        return recommends;
    }

    public static class RecommendModel {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
