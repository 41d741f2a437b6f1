/* Stand-in for the Umeng share SDK utilities (served by no registry) that its cache helper calls. */
package com.umeng.socialize.utils;

/** Default values handed back when nothing better can be had. */
public class DefaultClass {
    public static String getString() {
        return "";
    }

    public static byte[] getBytes() {
        return new byte[0];
    }
}
