/*
 * Switches the expansion download between paused and running through the remote service, then
 * updates the pause button.
 */
package com.welvetra.mquran;

import android.view.View;
import android.widget.Toast;

final class PauseResumeClickListener
    implements android.view.View.OnClickListener
{

    final DataDownloaderActivity activity;

    PauseResumeClickListener(DataDownloaderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // When paused, a continue is requested; otherwise a pause is requested. Without a service,
        // a toast appears instead of the request.
        if(activity.paused)
        {
            if(activity.remoteService != null)
                activity.remoteService.requestContinueDownload();
            else
                Toast.makeText(activity, "mRemoteService undefined: unable to requestContinueDownload", Toast.LENGTH_SHORT).show();
        } else
        {
            if(activity.remoteService != null)
                activity.remoteService.requestPauseDownload();
            else
                Toast.makeText(activity, "mRemoteService undefined: unable to requestPauseDownload", Toast.LENGTH_SHORT).show();
        }
        // The button always receives the negation of paused, whichever branch ran and whether or
        // not the service existed.
        activity.updatePauseButton(!activity.paused);
    }
}
