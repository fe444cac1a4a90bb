/*
 * A small stand-in for DownloadNotification of the Google Play APK Expansion downloader library,
 * written for this project from what its callers need, not the original.
 */
package com.google.android.vending.expansion.downloader.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

/**
 * Holds the interface of a download notification. The stand-in service posts no notification, so
 * nothing else of the library's class is here.
 */
public final class DownloadNotification {

    /**
     * Nothing can create one here, unlike the library's class, which the download service builds
     * to post its notifications.
     */
    private DownloadNotification() {
    }

    /**
     * A notification that shows a download's title, progress and time left.
     */
    public interface ICustomNotification {
        void setTitle(CharSequence title);

        void setTicker(CharSequence ticker);

        void setPendingIntent(PendingIntent mContentIntent);

        void setTotalBytes(long totalBytes);

        void setCurrentBytes(long currentBytes);

        void setIcon(int iconResource);

        void setTimeRemaining(long timeRemaining);

        /**
         * @return a builder filled from the values set, ready to build the notification
         */
        NotificationCompat.Builder updateNotification(Context c);
    }
}
