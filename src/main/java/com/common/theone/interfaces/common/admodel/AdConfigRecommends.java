package com.common.theone.interfaces.common.admodel;

import com.common.theone.constants.ACacheConstants;
import com.common.theone.interfaces.common.model.RecommendDataModel;
import com.common.theone.utils.cache.ACache;

/**
 * Answers from the recommend model kept in the SDK cache.
 */
public class AdConfigRecommends {
    private static final AdConfigRecommends INSTANCE = new AdConfigRecommends();

    public static AdConfigRecommends getInstance() {
        return INSTANCE;
    }

    /**
     * The slot for the key; an empty one (null url) when there is none, never null.
     */
    public RecommendDataModel.RecommendModel getRecommendModel(String key) {
        RecommendDataModel model = ACache.getAsObject(ACacheConstants.RECOMMEND_MODEL, RecommendDataModel.class);
        RecommendDataModel.RecommendModel recommend =
                model == null || model.getRecommends() == null ? null : model.getRecommends().get(key);
        return recommend == null ? new RecommendDataModel.RecommendModel() : recommend;
    }
}
