package com.welvetra.mquran;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvetra.resources.ViewIds;
import net.sf.c.logging.Logger;

final class ProgressUpdateRunnable implements Runnable
{

    final String message;
    final MainLoadProgressListener prompter;

    ProgressUpdateRunnable(MainLoadProgressListener mainloadprogresslistener, String text)
    {
        prompter = mainloadprogresslistener;
        message = text;
    }

    @Override
    public final void run()
    {
        // The status view is looked up and made VISIBLE only on the first run that finds it. Later
        // runs reuse it.
        if(prompter.statusView == null)
        {
            prompter.statusView = prompter.activity.findViewById(ViewIds.statusLayout);
            if(prompter.statusView != null)
                prompter.statusView.setVisibility(0);
        }
        ProgressBar progressbar = (ProgressBar)prompter.activity.findViewById(ViewIds.statusProgress);
        TextView textview = (TextView)prompter.activity.findViewById(ViewIds.statusMessage);
        Logger.debug("MAIN", (new StringBuilder("Bar ")).append(progressbar).append(" ").append(textview).toString());
        if(progressbar != null)
            progressbar.setProgress(prompter.progress);
        if(textview != null && message != null)
            textview.setText(message);
        // A null message leaves both the text and the stored message unchanged. The stored message
        // is replaced only when it differs ignoring case.
        if(message != null && !message.equalsIgnoreCase(prompter.message))
        {
            MainLoadProgressListener mainloadprogresslistener = prompter;
            mainloadprogresslistener.message = message;
        }
    }
}
