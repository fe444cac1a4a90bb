/*
 * A small stand-in for Helpers of the Google Play APK Expansion downloader library, written for
 * this project from what its callers need, not the original.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Environment;

import com.app.expansion.downloader.resources.StringIds;

import java.io.File;

/**
 * Expansion file names and checks, and the texts shown for a download.
 */
public class Helpers {

    /**
     * @return "main.&lt;versionCode&gt;.&lt;package&gt;.obb" or "patch.&lt;versionCode&gt;.&lt;package&gt;.obb"
     */
    public static String getExpansionAPKFileName(Context c, boolean mainFile, int versionCode) {
        return (mainFile ? "main." : "patch.") + versionCode + "." + c.getPackageName() + ".obb";
    }

    /**
     * @return the path of the file in the app's obb folder, &lt;external storage&gt;/Android/obb/&lt;package&gt;
     */
    public static String generateSaveFileName(Context c, String fileName) {
        return Environment.getExternalStorageDirectory() + "/Android/obb/" + c.getPackageName() + File.separator + fileName;
    }

    /**
     * @return true when the file is in the app's obb folder and has exactly fileSize bytes; a file
     *         of another size is deleted when deleteFileOnMismatch is set
     */
    public static boolean doesFileExist(Context c, String fileName, long fileSize, boolean deleteFileOnMismatch) {
        File file = new File(generateSaveFileName(c, fileName));
        if (file.exists()) {
            if (file.length() == fileSize) {
                return true;
            }
            if (deleteFileOnMismatch) {
                file.delete();
            }
        }
        return false;
    }

    /**
     * @return the id of the string that describes a IDownloaderClient.STATE_* value
     */
    public static int getDownloaderStringResourceIDFromState(int state) {
        switch (state) {
            case IDownloaderClient.STATE_IDLE:
                return StringIds.state_idle;
            case IDownloaderClient.STATE_FETCHING_URL:
                return StringIds.state_fetching_url;
            case IDownloaderClient.STATE_CONNECTING:
                return StringIds.state_connecting;
            case IDownloaderClient.STATE_DOWNLOADING:
                return StringIds.state_downloading;
            case IDownloaderClient.STATE_COMPLETED:
                return StringIds.state_completed;
            case IDownloaderClient.STATE_PAUSED_NETWORK_UNAVAILABLE:
                return StringIds.state_paused_network_unavailable;
            case IDownloaderClient.STATE_PAUSED_BY_REQUEST:
                return StringIds.state_paused_by_request;
            case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION:
            case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED:
                return StringIds.state_paused_wifi_disabled;
            case IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION:
            case IDownloaderClient.STATE_PAUSED_NEED_WIFI:
                return StringIds.state_paused_wifi_unavailable;
            case IDownloaderClient.STATE_PAUSED_ROAMING:
                return StringIds.state_paused_roaming;
            case IDownloaderClient.STATE_PAUSED_NETWORK_SETUP_FAILURE:
                return StringIds.state_paused_network_setup_failure;
            case IDownloaderClient.STATE_PAUSED_SDCARD_UNAVAILABLE:
                return StringIds.state_paused_sdcard_unavailable;
            case IDownloaderClient.STATE_FAILED_UNLICENSED:
                return StringIds.state_failed_unlicensed;
            case IDownloaderClient.STATE_FAILED_FETCHING_URL:
                return StringIds.state_failed_fetching_url;
            case IDownloaderClient.STATE_FAILED_SDCARD_FULL:
                return StringIds.state_failed_sdcard_full;
            case IDownloaderClient.STATE_FAILED_CANCELED:
                return StringIds.state_failed_cancelled;
            case IDownloaderClient.STATE_FAILED:
                return StringIds.state_failed;
            default:
                return StringIds.state_unknown;
        }
    }

    /**
     * @param bytesPerMillisecond the speed as DownloadProgressInfo.mCurrentSpeed holds it
     * @return the speed in kilobytes per second, e.g. "12.50"
     */
    public static String getSpeedString(float bytesPerMillisecond) {
        return String.format("%.2f", bytesPerMillisecond * 1000 / 1024);
    }

    /**
     * @return "hh:mm" for an hour or more, else "mm:ss"
     */
    public static String getTimeRemaining(long durationInMilliseconds) {
        long seconds = durationInMilliseconds / 1000;
        if (seconds >= 3600) {
            return String.format("%02d:%02d", seconds / 3600, seconds / 60 % 60);
        }
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * @return e.g. "1.50MB / 20.00MB", or "" while the total is not known
     */
    public static String getDownloadProgressString(long overallProgress, long overallTotal) {
        if (overallTotal == 0) {
            return "";
        }
        float megabyte = 1024f * 1024f;
        return String.format("%.2fMB / %.2fMB", overallProgress / megabyte, overallTotal / megabyte);
    }
}
