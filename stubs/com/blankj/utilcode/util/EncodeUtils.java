/* Stand-in for blankj AndroidUtilCode's EncodeUtils (see com.blankj.utilcode.util.Utils). */
package com.blankj.utilcode.util;

import android.util.Base64;

public class EncodeUtils {
    public static String base64Encode2String(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String input) {
        return Base64.decode(input, Base64.NO_WRAP);
    }
}
