/*
 * The ad configs model is read and parsed from the SDK cache on every call and no copy is held in
 * memory, so answers change as soon as PreConfigFactory stores a new model.
 */
package com.common.theone.interfaces.common.admodel;

import com.common.theone.constants.ACacheConstants;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.utils.cache.ACache;

/**
 * Answers from the adConfig kept in the SDK cache, or the default.
 */
public class AdConfigs {
    private static final AdConfigs INSTANCE = new AdConfigs();

    public static AdConfigs getInstance() {
        return INSTANCE;
    }

    /**
     * Gives null when nothing is cached, when the model has no configs map or when the key is
     * absent; callers then fall back to their default.
     */
    private BaseConfigModel.AdConfig find(String key) {
        BaseConfigModel model = ACache.getAsObject(ACacheConstants.AD_CONFIG_MODEL, BaseConfigModel.class);
        return model == null || model.getConfigs() == null ? null : model.getConfigs().get(key);
    }

    /**
     * The config's type, or -1 when there is no such config.
     */
    public int getAdConfigsType(String key) {
        return getAdConfigsType(key, -1);
    }

    public int getAdConfigsType(String key, int defaultType) {
        BaseConfigModel.AdConfig config = find(key);
        return config == null ? defaultType : config.getType();
    }

    public boolean isAdConfigsDisplay(String key, boolean defaultDisplay) {
        BaseConfigModel.AdConfig config = find(key);
        return config == null ? defaultDisplay : config.isDisplay();
    }
}
