/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns ByteCodec's encoding of
 * the ciphertext. The key and the IV both come from encoded values in the AdConfig singleton.
 * getKey decodes the key text into UTF-8 bytes, and encrypt decodes the IV on every call. The
 * one-argument encrypt joins the two.
 */
package com.obvadex.admediation.sdkutils;

import com.obvadex.ad.config.AdConfig;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description: AES CBC 编码工具类
 */
public class AesCrypto {

    /**
     * These hold the last decoded IV and key text. Every call overwrites them, so they are state
     * shared between calls with no synchronization.
     */
    private static String iv = "";
    private static String key = "";
    public static String encrypt(final String value) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return encrypt(value, getKey());
    }

    public static String encrypt(final String value, byte[] key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // The key must be 16, 24 or 32 bytes, or cipher.init throws InvalidKeyException. The IV
        // must encode to exactly 16 UTF-8 bytes, or init throws
        // InvalidAlgorithmParameterException.
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        iv = new String(ByteCodec.decode(AdConfig.getInstance().encodedIv));

        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
        byte[] encrypted = cipher.doFinal(value.getBytes("UTF-8"));
        return ByteCodec.encode(encrypted);
    }

    /**
     * Returns the UTF-8 bytes of the decoded key text, passed through a SecretKeySpec.
     */
    public static byte[] getKey() {
        SecretKey secretKey = null;
        try {
            key = new String(ByteCodec.decode(AdConfig.getInstance().encodedAesKey));
            secretKey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return secretKey.getEncoded();
    }
}
