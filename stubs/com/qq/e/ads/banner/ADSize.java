/* Stand-in for the GDT banner size (see com.qq.e.comm.util.AdError). */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
