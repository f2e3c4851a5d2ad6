/*
 * Looks up plain string values in the preAdConfig model, which is read and parsed from the SDK
 * cache again on each call.
 */
package com.common.theone.interfaces.common.admodel;

import com.common.theone.constants.ACacheConstants;
import com.common.theone.interfaces.common.model.BasePreConfigModel;
import com.common.theone.utils.cache.ACache;

/**
 * Answers from the preAdConfig kept in the SDK cache, or the default.
 */
public class PreAdConfigs {
    private static final PreAdConfigs INSTANCE = new PreAdConfigs();

    public static PreAdConfigs getInstance() {
        return INSTANCE;
    }

    public String getValue(String key, String defaultValue) {
        BasePreConfigModel model = ACache.getAsObject(ACacheConstants.AD_PRE_CONFIG_MODEL, BasePreConfigModel.class);
        // A missing model, missing map, missing key or null value all give defaultValue.
        String value = model == null || model.getConfigs() == null ? null : model.getConfigs().get(key);
        return value == null ? defaultValue : value;
    }
}
