package com.syvolin.shaketool.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** 3DES of the requests to the app's server and their sign; the server holds the same KEY. */
public class AesUtil {
    public static final String KEY = "qc-local-3des-key-000001";

    /** DESede/ECB/PKCS5Padding of the UTF-8 text with KEY, as Base64. */
    public static String set3DesString(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "DESede"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lower-case hex MD5 of cmd + noncestr + timestamp + KEY. */
    public static String getSign(int cmd, String noncestr, String timestamp) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((cmd + noncestr + timestamp + KEY).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
