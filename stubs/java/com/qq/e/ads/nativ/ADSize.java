/* Stand-in for the GDT ad SDK (com.qq.e): size of a native express ad, in layout-params terms (-1 fill, -2 wrap). */
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
