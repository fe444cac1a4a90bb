/*
 * A small stand-in for AdView of Google Mobile Ads, written for this project from what its
 * callers need, not the original. It has no ad server to ask, so it never shows an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * An empty view group where a banner would be. Every load ends with
 * AdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL).
 */
public class AdView extends ViewGroup {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdSize mAdSize;
    private AdListener mAdListener;

    private final Runnable mNoFill = new Runnable() {
        @Override
        public void run() {
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        }
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        // Setting the id twice is allowed here; the library's AdView throws IllegalStateException
        // on a second call.
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Answers later on the main thread, as a real load does, so a listener set just after this
     * call still hears the answer.
     */
    public void loadAd(AdRequest adRequest) {
        // The request, unit id and size are ignored here; the library's AdView sends them to its
        // ad server.
        mHandler.removeCallbacks(mNoFill);
        mHandler.post(mNoFill);
    }

    /**
     * Drops a pending answer and the listener.
     */
    public void destroy() {
        mHandler.removeCallbacks(mNoFill);
        mAdListener = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
