/*
 * Request body base that fills product, device and user fields from ConfigUtils and adds a
 * signature block when constructed. The constructor calls initBaseCondition, which RSA-encrypts a
 * token, timestamp and nonce string, then hashes that cipher text with MD5 plus the secret salt to
 * form sign. An exception at any step is logged and leaves the later fields unset, so a partly
 * filled object can still be sent.
 */
package com.ixmebex.analytics.network.model;

import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.encrypt.Md5Utils;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.utils.string.StringUtils;
import com.ixmebex.analytics.util.SdkLogger;

import java.util.HashMap;
import java.util.Map;

public class BaseSecurityCondition extends BaseSdkCondtion {

    private String cipherTxt;

    private String nonceStr;

    private String sign;

    private Long timestamp;

    /**
     * The map is joined by StringUtils.concatSignString and encrypted with the RSA public key;
     * these timestamp and nonce values are separate from the fields set later in
     * initBaseCondition.
     */
    private static String createCipherTxt() {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", ConfigUtils.getUserToken());
        maps.put("timestamp", System.currentTimeMillis() + "");
        maps.put("nonceStr", StringUtils.getNonceStr());

        return getCipherTxt(maps);
    }

    private static String getCipherTxt(Map<String, String> maps) {
        String signStr = StringUtils.concatSignString(maps);
        return RsaEncryptUtils.rsaEncryptByPublicKey(signStr);
    }

    /**
     * sign is the MD5 of cipherTxt followed by the secret salt, so it changes whenever the cipher
     * text does.
     */
    private static String getSign(String cipherTxt) {
        final String sign = Md5Utils.string2MD5(cipherTxt + ConfigUtils.getSecretSalt());
        SdkLogger.debug("EventBatchLogCondition", "getSign：" + sign);
        return sign;
    }


    public BaseSecurityCondition() {
        initBaseCondition();
    }

    public String getCipherTxt() {
        return cipherTxt;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getSign() {
        return sign;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void initBaseCondition() {
        try {

            this.setProductId(ConfigUtils.getProductId());
            this.setVestId(ConfigUtils.getVestId());
            this.setCipherTxt(createCipherTxt());
            this.setOsType(ConfigUtils.getPhoneType());
            this.setToken(ConfigUtils.getUserToken());
            this.setChannel(ConfigUtils.getChannel());
            this.setUdid(ConfigUtils.getExistUdid());
            // Must come after setCipherTxt, because sign is computed from the cipher text read
            // back through getCipherTxt.
            this.setSign(getSign(getCipherTxt()));
            this.setNonceStr(StringUtils.getNonceStr());

            this.setVersion(ConfigUtils.getVersionName());
            this.setTimestamp(System.currentTimeMillis());


        } catch (Exception e) {
            // Fields after the step that threw stay null.
            SdkLogger.errorChunked("BaseSecurityCondtion", "e: " + e);
        }

    }

    public void setCipherTxt(String cipherTxt) {
        this.cipherTxt = cipherTxt;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
