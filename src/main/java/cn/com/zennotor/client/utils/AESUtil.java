package cn.com.zennotor.client.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a 16-byte key, the result as Base64 without line breaks.
 */
public class AESUtil {

    /**
     * Placeholder of the key the H5 pages share with the server.
     */
    public static String key = "YOUR_AES_KEY_16B";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The encrypted text, or null when it can't be made (e.g. a key that is not 16, 24 or 32
     * bytes).
     */
    public static String encrypt(String key, String content) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] encrypted = cipher.doFinal(content.getBytes(UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e("AESUtil", "encrypt failed: " + e);
            return null;
        }
    }
}
