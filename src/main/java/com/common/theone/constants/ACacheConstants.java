/*
 * Defines the string constants the SDK shares. It holds names for stored entries such as the start
 * position, device checks, click time, the device counter and tt_time. It also holds names that
 * match ServerAPI calls, configuration keys such as base URL, vest and product id and debug flag,
 * and the literal strings "true" and "false".
 */
package com.common.theone.constants;

public class ACacheConstants {

    public static final String SDK_START_POSITION = "sdk_startPos";

    public static final String DEVICE_COLLECT = "deviceCollect";
    public static final String WIFI_CHECK = "deviceWifi";
    public static final String SDK_CLICK_BTN_TIME = "sdk_clickBtnTime";
    public static final String SDK_INCREASE_NUMBER = "sdk_increase_number";//设备递增唯一数
    public static final String TT_TIME = "tt_time";

    /**
     * The values from here to Feedback_Type_List line up with ServerAPI calls, e.g. "adConfig"
     * with app/adConfig.do and "preAdConfig" with app/preAdConfig.do.
     */
    public static final String RECOMMEND_MODEL = "recommend";
    public static final String AD_USER_LOGIN_MODEL = "userLogin";
    public static final String AD_CONFIG_MODEL = "adConfig";
    public static final String AD_PRE_CONFIG_MODEL = "preAdConfig";
    public static final String UPDATE_APK_MODEL = "updateApk";
    public static final String VIP_CONFIG_MODEL = "vipConfig";
    public static final String ORDER_MODEL = "orderModel";
    public static final String Mobile_Address_Model = "mobileAddressModel";

    public static final String Virtual_Info_MODEL = "virtualInfo";

    public static final String Feedback_Type_List = "feedbackListType";

    /**
     * These six keys, like TRUE and FALSE below, are not final, so any code can reassign them at
     * run time and every reader then sees the new value.
     */
    public static String BASE_URL = "baseUrl";
    public static String APP_PUBLIC_KEY = "appPublicKey";
    public static String APP_SECRET_SALT = "appSecretSalt";

    public static String VEST_ID = "vestId";

    public static String PRODUCT_ID = "productId";

    public static String Is_Debug = "isDebug";

    public static String TRUE = "true";
    public static String FALSE = "false";

}
