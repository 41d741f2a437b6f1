/* Stand-in for the GDT native ad size (see com.qq.e.comm.util.AdError). */
package com.qq.e.ads.nativ;

public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
