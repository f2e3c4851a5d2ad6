package com.common.theone.utils.encrypt;

import android.util.Base64;

import com.common.theone.utils.ConfigUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptUtils {

    /**
     * Encrypts the text with the settings' RSA public key (X.509, Base64), one PKCS#1 block per
     * (key size - 11) bytes of input, and gives the blocks joined in URL-safe Base64 (no '+', so
     * the cipher can go into a form body as it is).
     */
    public static String rsaEncryptByPublicKey(String text) {
        try {
            byte[] encoded = Base64.decode(ConfigUtils.getPublicKey(), Base64.DEFAULT);
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            int block = key.getModulus().bitLength() / 8 - 11;
            byte[] input = text.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < input.length; offset += block) {
                byte[] part = cipher.doFinal(input, offset, Math.min(block, input.length - offset));
                out.write(part, 0, part.length);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
