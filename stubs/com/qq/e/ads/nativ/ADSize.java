// Stand-in for the GDT SDK's banner size, in pixels.
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    /**
     * Used here as plain pixels, whereas the GDT SDK reads ADSize in dp.
     */
    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
