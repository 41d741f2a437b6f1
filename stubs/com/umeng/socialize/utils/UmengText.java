/* Stand-in for the Umeng share SDK utilities (served by no registry) that its cache helper calls. */
package com.umeng.socialize.utils;

public class UmengText {
    public static class CACHE {
        public static final String SD_NOT_FOUNT = "external storage not found, using the cache directory";
    }

    public static class IMAGE {
        public static final String READ_IMAGE_ERROR = "cannot read the image file";
        public static final String CLOSE = "cannot close the image file";
    }
}
