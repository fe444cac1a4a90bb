/*
 * Collects download notification state through setters and turns it into a new
 * NotificationCompat.Builder on each updateNotification call, so a setter only shows up on the
 * next build. Each build shows the title, a progress bar, a progress string, a time-remaining
 * line, the ticker and the tap intent, and marks the notification ongoing and alert-once.
 */
package com.google.android.vending.expansion.downloader.a;

import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import com.app.expansion.downloader.resources.StringIds;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.impl.DownloadNotification;

public final class y
implements DownloadNotification.ICustomNotification
{
    /**
     * Byte counts start at -1, meaning unknown; updateNotification shows an indeterminate bar while
     * either is unknown.
     */
    long e;
    /**
     * Ticker text, passed to setTicker on each build.
     */
    CharSequence b;
    /**
     * Small icon resource id; 0 means setIcon was never called.
     */
    int c;
    /**
     * Tap target for the notification; stays null if setPendingIntent was never called.
     */
    PendingIntent g;
    /**
     * Time remaining, handed to Helpers.getTimeRemaining on each build; starts at 0.
     */
    long f;
    CharSequence a;
    /**
     * Total bytes; besides -1, a value of 0 or below also gives an indeterminate bar.
     */
    long d;
    
    public y() {
        super();
        this.d = -1;
        this.e = -1;
    }
    
    @Override
    public final void setIcon(int icon) {
        this.c = icon;
    }
    
    @Override
    public final void setTitle(CharSequence charSequence) {
        this.a = charSequence;
    }
    
    @Override
    public final void setTotalBytes(long value) {
        this.d = value;
    }
    
    @Override
    public final void setCurrentBytes(long value) {
        this.e = value;
    }
    
    @Override
    public final NotificationCompat.Builder updateNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(this.a);
        // A total of 0 counts as unknown here, which keeps the scaled maximum from being 0.
        if (this.d <= 0L || -1L == this.e) {
            builder.setProgress(0, 0, true);
        } else {
            // Both counts are shifted right by 8 (divided by 256) so byte counts past int range
            // still fit; e.g. 1,000,000 total and 500,000 current become 3906 and 1953, a
            // half-full bar.
            builder.setProgress((int) (this.d >> 8), (int) (this.e >> 8), false);
        }
        String progressText = Helpers.getDownloadProgressString(this.e, this.d);
        builder.setContentText(progressText);
        String timeRemainingText = Helpers.getTimeRemaining(this.f);
        String remainingMessage = context.getString(StringIds.time_remaining_notification, timeRemainingText);
        builder.setContentInfo(remainingMessage);
        // c stays 0 until setIcon runs, so fall back to android.R.drawable.stat_sys_download and
        // always set an icon.
        if (this.c != 0) {
            builder.setSmallIcon(this.c);
        } else {
            builder.setSmallIcon(17301633);
        }
        // Ongoing keeps the user from swiping the notification away, and alert-once stops each
        // progress update from alerting again.
        builder.setOngoing(true);
        builder.setTicker(this.b);
        builder.setContentIntent(this.g);
        builder.setOnlyAlertOnce(true);
        return builder;
    }
    
    @Override
    public final void setPendingIntent(PendingIntent pendingIntent) {
        this.g = pendingIntent;
    }
    
    @Override
    public final void setTicker(CharSequence charSequence) {
        this.b = charSequence;
    }
    
    @Override
    public final void setTimeRemaining(long value) {
        this.f = value;
    }
}
