/*
 * A small stand-in for DownloadProgressInfo of the Google Play APK Expansion downloader library,
 * written for this project from what its callers need, not the original.
 */
package com.google.android.vending.expansion.downloader;

/**
 * The progress of a download as the service reports it to its client.
 */
public class DownloadProgressInfo {
    /** Bytes to download in all. */
    public long mOverallTotal;
    /** Bytes downloaded so far. */
    public long mOverallProgress;
    /** Milliseconds left. */
    public long mTimeRemaining;
    /** Bytes per millisecond. */
    public float mCurrentSpeed;

    public DownloadProgressInfo(long overallTotal, long overallProgress, long timeRemaining, float currentSpeed) {
        mOverallTotal = overallTotal;
        mOverallProgress = overallProgress;
        mTimeRemaining = timeRemaining;
        mCurrentSpeed = currentSpeed;
    }
}
