/* Stand-in for the Umeng share SDK utilities (served by no registry) that its cache helper calls. */
package com.umeng.socialize.utils;

import java.security.MessageDigest;

public class SocializeUtils {
    /** Lower-case hex MD5 of the text. */
    public static String hexdigest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
