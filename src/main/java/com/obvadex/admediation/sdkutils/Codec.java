/*
 * Computes an MD5 digest and writes each of its 16 bytes as two lowercase hex digits, so every
 * result is 32 characters long. String input is encoded as UTF-8 first, and digest is only another
 * name for the String form.
 */
package com.obvadex.admediation.sdkutils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 摘要，十六进制小写。
 */
public class Codec {
    public static String encode(byte[] data) {
        try {
            StringBuilder builder = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // For a byte argument, %02x prints the unsigned value, so -1 becomes "ff" rather
                // than a sign-extended "ffffffff", and 5 is padded to "05".
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            // Rewraps the checked lookup failure as an unchecked exception, so callers of encode
            // need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static String encode(String text) {
        return encode(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String digest(String text) {
        return encode(text);
    }
}
