/*
 * Hashes bytes with MD5 and renders the digest as text.
 */
package cn.com.zennotor.client.core.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名摘要
 */
public class SignatureDigest {

    /**
     * @return 大写十六进制的MD5，数据为空时返回null
     */
    public static String md5(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps the signed byte to 0–255, and %02X pads it to two
                // uppercase digits. Byte -1 gives "FF", and the 16-byte digest becomes 32
                // characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
