package com.common.theone.interfaces.common.factory;

import com.common.theone.constants.ACacheConstants;
import com.common.theone.https.RequestAdClient;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.cache.ACache;

import rx.schedulers.Schedulers;

/**
 * Fetches the start-up configs (preAdConfig, then adConfig and recommend) in the background and
 * keeps each answer in the SDK cache.
 */
public class PreConfigFactory {
    private static final PreConfigFactory INSTANCE = new PreConfigFactory();

    public static PreConfigFactory getInstance() {
        return INSTANCE;
    }

    /**
     * onSuccess once all three are kept; onError as soon as one request fails.
     */
    public void requestData(FactoryCallBack callBack) {
        RequestAdClient.getPreServerAPI()
                .preAdConfig(ConfigUtils.getProductId(), ConfigUtils.getVestId(), ConfigUtils.getVersionCode(),
                        ConfigUtils.getPhoneType(), ConfigUtils.getChannel())
                .doOnNext(result -> ACache.put(ACacheConstants.AD_PRE_CONFIG_MODEL, result.getData()))
                .flatMap(result -> RequestAdClient.getServerAPI().adConfig())
                .doOnNext(result -> ACache.put(ACacheConstants.AD_CONFIG_MODEL, result.getData()))
                .flatMap(result -> RequestAdClient.getServerAPI().recommend())
                .doOnNext(result -> ACache.put(ACacheConstants.RECOMMEND_MODEL, result.getData()))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> callBack.onSuccess(), error -> callBack.onError());
    }
}
