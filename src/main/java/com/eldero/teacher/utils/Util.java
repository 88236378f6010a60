package com.eldero.teacher.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Small helpers for the pay request.
 */
public class Util {

    /** The MD5 of the text (UTF-8), as lower-case hex. */
    public static String MD5Encode(String text) {
        try {
            byte[] b = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : b) {
                // & 0xff makes the byte unsigned, giving two hex digits per byte and 32 characters
                // in all.
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure gives "", never null.
            return "";
        }
    }
}
