package com.google.android.vending.expansion.downloader.a;

import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.bk;
import android.support.v7.a.av;
import com.app.expansion.downloader.resources.StringIds;
import com.google.android.vending.expansion.downloader.l;

public final class y
implements j
{
    /**
     * Byte counts start at -1, meaning unknown; a(Context) shows an indeterminate bar while either
     * is unknown.
     */
    long e;
    CharSequence b;
    int c;
    PendingIntent g;
    long f;
    CharSequence a;
    long d;
    
    public y() {
        super();
        this.d = -1;
        this.e = -1;
    }
    
    @Override
    public final void a() {
        // android.R.drawable.stat_sys_download
        this.c = 17301633;
    }
    
    @Override
    public final void a(CharSequence charSequence) {
        this.a = charSequence;
    }
    
    @Override
    public final void a(long value) {
        this.d = value;
    }
    
    @Override
    public final void b(long value) {
        this.e = value;
    }
    
    @Override
    public final av a(Context context) {
        av builder = new av(context);
        builder.a(this.a);
        // d must be positive and e known; otherwise the progress arguments would be meaningless.
        if (this.d <= 0L || -1L == this.e) {
            builder.a(0, 0, true);
        } else {
            // Both longs are shifted right by 8 (divided by 256) so they fit in an int with the
            // ratio kept, e.g. 3,000,000,000 becomes 11,718,750.
            builder.a((int) (this.d >> 8), (int) (this.e >> 8), false);
        }
        String progressText = l.a(this.e, this.d);
        builder.b(progressText);
        String timeRemainingText = l.a(this.f);
        String remainingMessage = context.getString(StringIds.time_remaining_notification, timeRemainingText);
        builder.h = bk.d(remainingMessage);
        // c stays 0 until a() runs, so fall back to the same drawable and always set an icon.
        if (this.c != 0) {
            builder.a(this.c);
        } else {
            builder.a(17301633);
        }
        builder.a(2, true);
        builder.c(this.b);
        builder.d = this.g;
        builder.a(8, true);
        return builder;
    }
    
    @Override
    public final void a(PendingIntent pendingIntent) {
        this.g = pendingIntent;
    }
    
    @Override
    public final void b(CharSequence charSequence) {
        this.b = charSequence;
    }
    
    @Override
    public final void c(long value) {
        this.f = value;
    }
}
