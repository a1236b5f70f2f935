// Stand-in for Google Mobile Ads' AdSize (com.google.android.gms:play-services-ads): a width and height
// in dp (FULL_WIDTH for the whole width). The stand-in ad views show nothing at any size.
package com.google.android.gms.ads;

public class AdSize {
    public static final int FULL_WIDTH = -1;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
