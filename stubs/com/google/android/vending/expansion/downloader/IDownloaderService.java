/*
 * A small stand-in for IDownloaderService of the Google Play APK Expansion downloader library,
 * written for this project from what its callers need, not the original.
 */
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

/**
 * What a client asks of the download service.
 */
public interface IDownloaderService {
    /** Flag for setDownloadFlags: the download may use a mobile network. */
    int FLAGS_DOWNLOAD_OVER_CELLULAR = 1;

    void requestPauseDownload();

    void requestContinueDownload();

    void setDownloadFlags(int flags);

    /**
     * Gives the service the client's messenger; the service answers with its current state.
     */
    void onClientUpdated(Messenger clientMessenger);
}
