/*
 * Declares the three POST endpoints of the analytics backend as Retrofit calls that return RxJava
 * Observables; each request object is written as the JSON body by the Gson converter.
 */
package com.ixmebex.analytics.network.api;

import com.ixmebex.analytics.network.entity.ABExpDataBean;
import com.ixmebex.analytics.network.entity.ReportRuleBean;
import com.ixmebex.analytics.network.entity.ResultBean;
import com.ixmebex.analytics.network.model.ABRequestParams;
import com.ixmebex.analytics.network.model.BaseSecurityCondition;
import com.ixmebex.analytics.network.model.EventBatchLogCondition;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    @POST("data-api/exp/plan/load.do")
    Observable<ResultBean<ABExpDataBean>> loadAbPlan(@Body ABRequestParams requestParams);

    @POST("data-api/config/dataReportRule/load.do")
    Observable<ResultBean<ReportRuleBean>> loadReportRule(@Body BaseSecurityCondition params);

    /**
     * Returns the raw ResultBean, so the response payload is not typed.
     */
    @POST("data-api/event/addBatchLog.do")
    Observable<ResultBean> addBatchLog(@Body EventBatchLogCondition params);


}
