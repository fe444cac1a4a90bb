/*
 * Opens the system Wi-Fi settings screen from the download activity as an ordinary activity start,
 * with no result expected back.
 */
package com.welvetra.mquran;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class WifiSettingsClickListener
    implements android.view.View.OnClickListener
{

    final DataDownloaderActivity activity;

    WifiSettingsClickListener(DataDownloaderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
