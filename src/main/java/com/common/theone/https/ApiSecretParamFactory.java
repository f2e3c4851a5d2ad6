package com.common.theone.https;

import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.encrypt.Md5Utils;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.utils.http.RequestParamUtils;
import com.common.theone.utils.string.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Signing fields of a request: cipherTxt is the RSA cipher of the sign string (the URL's query
 * with token, timestamp and nonceStr), sign is MD5(cipherTxt + secret salt).
 */
public class ApiSecretParamFactory {

    public static Map<String, String> getSignRequestParams(String url) {
        String token = ConfigUtils.getUserToken();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String nonceStr = StringUtils.getNonceStr();
        Map<String, String> signParams = RequestParamUtils.getRequestParams(url);
        signParams.put("token", token);
        signParams.put("timestamp", timestamp);
        signParams.put("nonceStr", nonceStr);
        String cipherTxt = RsaEncryptUtils.rsaEncryptByPublicKey(StringUtils.concatSignString(signParams));

        Map<String, String> result = new HashMap<>();
        result.put("cipherTxt", cipherTxt);
        result.put("nonceStr", nonceStr);
        result.put("sign", Md5Utils.string2MD5(cipherTxt + ConfigUtils.getSecretSalt()));
        result.put("timestamp", timestamp);
        result.put("token", token);
        return result;
    }

    /**
     * The parameter string encrypted with the settings' public key.
     */
    public static String encryptRequestUrl(String params) {
        return RsaEncryptUtils.rsaEncryptByPublicKey(params);
    }
}
