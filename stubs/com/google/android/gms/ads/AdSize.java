/*
 * A small stand-in for AdSize of Google Mobile Ads, written for this project from what its
 * callers need, not the original.
 */
package com.google.android.gms.ads;

/**
 * The size of an ad in density-independent pixels.
 */
public final class AdSize {
    /** The standard banner, 320 by 50. */
    public static final AdSize BANNER = new AdSize(320, 50);

    /**
     * No getters here, unlike the library's AdSize, which has getWidth and getHeight.
     */
    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
