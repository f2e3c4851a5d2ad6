/*
 * Declares the server endpoints as Retrofit methods whose paths resolve against the base URL
 * chosen in RequestAdClient. Each returns an RxJava Observable from RxJavaCallAdapterFactory, so a
 * request is sent only when that Observable is subscribed. Every call but createOrder expects a
 * ResultBean wrapper. Bodies are parsed by GsonConverterFactory, which throws ApiException when
 * the parsed value is an HttpResult that reports failure. Query values always go on the URL, even
 * for POST calls, while Field values go into a form body.
 */
package com.common.theone.https;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.interfaces.common.model.AddressInfoModel;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.interfaces.common.model.BasePreConfigModel;
import com.common.theone.interfaces.common.model.FeedbackList;
import com.common.theone.interfaces.common.model.RecommendDataModel;
import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.common.theone.interfaces.common.model.VirtualInfoModel;
import com.common.theone.interfaces.pay.model.OrderModel;
import com.common.theone.interfaces.pay.model.VipConfigModel;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * On a client with CommonParamInterceptor, a form POST such as checkDevice has its body rebuilt,
 * so its sdkVersion field is replaced by ConfigUtils.getComSDKVersion() and its query values stay
 * as passed. For calls without a form body, query names the interceptor also sets end up with the
 * interceptor's values, e.g. vestId, channel, version and osType in preAdConfig, or tt in
 * feedbackTypes.
 */
public interface ServerAPI {

    //更新Udid
    @POST("app/updateUdid.do")
    Observable<ResultBean> updateUdid(@Query("oldUdid") String oldUdid, @Query("newUdid") String newUdid);

    /**
     * adConfig sends no parameters of its own. On the main client, its bodiless POST is not a
     * form, so the common and signing parameters go into its query string.
     */
    @POST("app/adConfig.do")
    Observable<ResultBean<BaseConfigModel>> adConfig();

    //用户安全检测
    @FormUrlEncoded
    @POST("app-user-api/appuserservice/safety/check.do")
    Observable<ResultBean> checkDevice(@Query("vestId") String vestId,
                                     @Query("channel") String channel,
                                     @Query("version") String version,
                                      @Query("osType") String osType,
                                      @Query("udid")String udid,@Field("userId") String userId,
                                      @Field("sdkVersion")String sdkVersion);

    //预配置广告
    @GET("app/preAdConfig.do")
    Observable<ResultBean<BasePreConfigModel>> preAdConfig(@Query("productId") String productId,
                                                           @Query("vestId") String vestId,
                                                           @Query("version") String version,
                                                           @Query("osType") String osType,
                                                           @Query("channel") String channel);

    //推荐位
    @POST("app/recommend.do")
    Observable<ResultBean<RecommendDataModel>> recommend();

    //检查版本更新
    @GET("app/appUpdate.do")
    Observable<ResultBean<VersionUpdateModel>> appUpdate(@Query("appId") String appId);

    //获取反馈类型
    @POST("app/feedbackTypes.do")
    Observable<ResultBean<FeedbackList>> feedbackTypes(@Query("interfaceVersion") String interfaceVersion, @Query("tt") String tt,
                                                       @Query("osType") String osType, @Query("iphoneManufacturer") String iphoneManufacturer, @Query("phoneVersion") String phoneVersion);

    //提交反馈
    @POST("app/suggestion.do")
    @Multipart
    Observable<ResultBean> suggestion(@Query("content") String contentJson, @Query("phoneType") String phoneType, @Query("iphoneManufacturer") String iphoneManufacturer,
                                      @Query("phoneVersion") String phoneVersion, @Query("appVersion") String appVersion, @Query("deviceId") String deviceId,
                                      @Query("feedbackType") String feedbackType, @Query("phone") String phone, @Part List<MultipartBody.Part> file);


    //查询手机号归属地信息
    @POST("comservice/mobile/util/getAddressInfo.do")
    Observable<ResultBean<AddressInfoModel>> getAddressInfo(@Query("mobileNum") String mobileNum);


    //获取内购会员配置
    @POST("appstore/getVipConfig.do")
    Observable<ResultBean<VipConfigModel>> getVipConfig(@Query("language") String language);

    //创建订单
    @POST("pay/createOrder.do")
    Observable<OrderModel> createOrder(@Query("goodsId") String goodsId,
                                       @Query("payType") int payType);

    //查询订单
    @POST("pay/checkOrder.do")
    Observable<ResultBean> checkOrder(@Query("goodsId") String goodsId,
                                      @Query("payType") int payType,
                                      @Query("outTradeNo") String outTradeNo);

    //虚拟机相关信息的接口
    @GET("app/user/virtualInfo.do")
    Observable<ResultBean<VirtualInfoModel>> virtualInfo();

    //sdk嗅探广告
    @POST("comservice/count/note.do")
    Observable<ResultBean> canNote();

}
