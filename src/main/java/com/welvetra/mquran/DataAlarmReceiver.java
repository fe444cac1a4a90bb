/*
 * Handles the alarm named by DataDownloaderService.getAlarmReceiverClassName, asking the
 * downloader library to restart that service if a download is still required; a failed lookup of
 * the app's own package is only logged.
 */
package com.welvetra.mquran;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import net.sf.c.logging.Logger;

public class DataAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
        try {
			com.google.android.vending.expansion.downloader.impl.DownloaderService.startDownloadServiceIfRequired(context, intent, DataDownloaderService.class);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error("DATARECEIVER", "OnReceive", e);
		}
	}
}
