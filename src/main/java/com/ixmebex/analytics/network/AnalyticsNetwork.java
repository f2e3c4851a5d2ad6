/*
 * Singleton entry point for the SDK's three backend calls: uploading event batches, loading the
 * report rule and loading an A/B plan. The first getInstance call configures the shared
 * RxHttpUtils client once, with the RxJava2 call adapter, scalar and Gson converters and an OkHttp
 * client from HttpClientFactory. Each request method builds its signed body, gets the service from
 * ApiProvider, applies a scheduler transformer that fixes which threads run the call and its
 * callbacks, and subscribes the caller's observer.
 */
package com.ixmebex.analytics.network;

import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.analytics.network.api.ApiProvider;
import com.ixmebex.analytics.network.model.ABRequestParams;
import com.ixmebex.analytics.network.model.BaseSecurityCondition;
import com.ixmebex.analytics.network.model.EventBatchLogCondition;
import com.ixmebex.libs.netlib.RxHttpUtils;
import com.ixmebex.libs.netlib.gson.GsonAdapter;
import com.ixmebex.libs.netlib.observer.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AnalyticsNetwork {

    /**
     * volatile so a thread that passes the unlocked null check sees a fully constructed instance.
     */
    private static volatile AnalyticsNetwork instance;

    private AnalyticsNetwork() {
        initHttpClient();
    }

    public static AnalyticsNetwork getInstance() {
        if (instance == null) {
            synchronized (AnalyticsNetwork.class) {
                // Checked again under the lock so two threads that both saw null build only one
                // instance.
                if (instance == null) {
                    instance = new AnalyticsNetwork();
                }
            }
        }

        return instance;
    }

    private void initHttpClient() {
        // Runs only from the constructor, and without a context no client is configured.
        if (TheoneConfigure.getContext() == null) {
            return;
        }
        // If RxHttpUtils was already initialized elsewhere, its existing configuration is kept and
        // nothing here is applied.
        if (null != RxHttpUtils.instance) {
            return;
        }

        HttpClientFactory mHttpClientFactory = new HttpClientFactory();
        // Scalars is registered before Gson, so String and primitive bodies are handled as plain
        // text and every other type falls through to Gson.
        RxHttpUtils.getInstance()
                .init(TheoneConfigure.getContext())
                .config()
                .setCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .setConverterFactory(ScalarsConverterFactory.create(),
                        GsonConverterFactory.create(GsonAdapter.buildGson())
                )
                .setOkClient(mHttpClientFactory.createOkHttpClient(TheoneConfigure.getContext()));
    }


    /**
     * getApi picks up TheoneConfigure's server URL.
     */
    public void reportEvents(EventBatchLogCondition params, ResponseObserver observer) {
        // Both the request and the observer's callbacks run on computation threads.
        ApiProvider.getApi().addBatchLog(params)
                .compose(ioToComputationTransformer())
                .subscribe(observer)
        ;
    }

    public void fetchReportRule(ResponseObserver observer) {
        // The constructor computes the signature fields at this moment, so each fetch carries
        // freshly generated values.
        BaseSecurityCondition params = new BaseSecurityCondition();
        ApiProvider.getApi().loadReportRule(params)
                .compose(ioToIoTransformer())
                .subscribe(observer)
        ;
    }


    public void fetchAbExp(String expVar, ResponseObserver observer) {
        ABRequestParams params = new ABRequestParams();
        params.setExpVar(expVar);
        // The observer's callbacks arrive on the Android main thread.
        ApiProvider.getApi().loadAbPlan(params)
                .compose(ioToMainTransformer())
                .subscribe(observer)
        ;
    }


    public <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn sends the HTTP call to the io pool, and observeOn then moves the
                // callbacks to the main looper.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public <T> ObservableTransformer<T, T> ioToIoTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            }
        };
    }

    /**
     * Uses computation() for both subscribeOn and observeOn, unlike the two io()-based transformers.
     * reportEvents is its only caller here.
     */
    public <T> ObservableTransformer<T, T> ioToComputationTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation());
            }
        };
    }


}
