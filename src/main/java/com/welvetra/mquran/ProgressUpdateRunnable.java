/*
 * Applies one progress update on the UI thread. It finds the status layout once, caches it in the
 * listener and makes it visible. It then sets the bar to the listener's running total and the text
 * to this update's message.
 */
package com.welvetra.mquran;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvetra.resources.ViewIds;
import net.sf.c.logging.Logger;

final class ProgressUpdateRunnable implements Runnable
{

    final String message;
    final MainLoadProgressListener listener;

    ProgressUpdateRunnable(MainLoadProgressListener listener, String text)
    {
        this.listener = listener;
        message = text;
    }

    @Override
    public final void run()
    {
        // The lookup repeats on each run until the layout is found, because a failed lookup leaves
        // statusView null.
        if(listener.statusView == null)
        {
            listener.statusView = listener.activity.findViewById(ViewIds.statusLayout);
            if(listener.statusView != null)
                listener.statusView.setVisibility(View.VISIBLE);
        }
        ProgressBar progressBar = (ProgressBar)listener.activity.findViewById(ViewIds.statusProgress);
        TextView messageView = (TextView)listener.activity.findViewById(ViewIds.statusMessage);
        Logger.debug("MAIN", "Bar " + progressBar + " " + messageView);
        // A missing bar or text view is skipped rather than failing.
        if(progressBar != null)
            progressBar.setProgress(listener.progress);
        if(messageView != null && message != null)
            messageView.setText(message);
        // The listener's message changes only for a non-null text that differs from it, ignoring
        // case.
        if(message != null && !message.equalsIgnoreCase(listener.message))
        {
            listener.message = message;
        }
    }
}
