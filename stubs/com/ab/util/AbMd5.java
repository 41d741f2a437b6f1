/* Stand-in for andbase's AbMd5 (see com.ab.activity.AbActivity): upper-case hex MD5. */
package com.ab.util;

import java.security.MessageDigest;

public class AbMd5 {
    public static String MD5(String str) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes())) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
