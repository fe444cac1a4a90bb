package com.welvetra.mquran;

import android.view.View;
import android.widget.Toast;

final class ContinueDownloadClickListener
    implements android.view.View.OnClickListener
{

    final DataDownloaderActivity activity;

    ContinueDownloadClickListener(DataDownloaderActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Both service calls run in this order before the cellular approval panel is hidden.
     * With no service the panel stays visible and only a toast appears.
     */
    @Override
    public final void onClick(View view)
    {
        if(activity.remoteService != null)
        {
            activity.remoteService.setDownloadFlags(com.google.android.vending.expansion.downloader.IDownloaderService.FLAGS_DOWNLOAD_OVER_CELLULAR);
            activity.remoteService.requestContinueDownload();
            activity.cellularApproval.setVisibility(View.GONE);
        } else
        {
            Toast.makeText(activity, "mRemoteService undefined: unable to requestContinueDownload", Toast.LENGTH_SHORT).show();
        }
    }
}
