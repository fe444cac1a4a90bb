package com.welvetra.mquran;

import android.view.View;
import android.widget.Toast;

/**
 * Pauses or resumes the download depending on the activity's paused flag.
 */
final class PauseResumeClickListener
    implements android.view.View.OnClickListener
{

    final DataDownloaderActivity activity;

    PauseResumeClickListener(DataDownloaderActivity dataDownloaderactivity)
    {
        activity = dataDownloaderactivity;
    }

    @Override
    public final void onClick(View view)
    {
        boolean newState = false;
        if(activity.paused)
        {
            if(activity.remoteService != null)
                activity.remoteService.requestContinueDownload();
            else
                Toast.makeText(activity, "mRemoteService undefined: unable to requestContinueDownload", 0).show();
        } else
        {
            if(activity.remoteService != null)
                activity.remoteService.requestPauseDownload();
            else
                Toast.makeText(activity, "mRemoteService undefined: unable to requestPauseDownload", 0).show();
        }
        // The button gets the opposite of the current paused flag, which this listener reads but
        // never changes. Without a remote service only a short toast appears, yet the button is
        // still updated.
        DataDownloaderActivity dataDownloaderactivity = activity;
        if(!activity.paused)
            newState = true;
        dataDownloaderactivity.updatePauseButton(newState);
    }
}
