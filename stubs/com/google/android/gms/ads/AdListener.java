/*
 * A small stand-in for AdListener of Google Mobile Ads, written for this project from what its
 * callers need, not the original.
 */
package com.google.android.gms.ads;

/**
 * Hears what becomes of an AdView's ad. Each callback does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    /**
     * @param errorCode one of AdRequest.ERROR_CODE_*
     */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
