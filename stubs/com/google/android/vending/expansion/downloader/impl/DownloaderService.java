/*
 * A small stand-in for DownloaderService of the Google Play APK Expansion downloader library,
 * written for this project from what its callers need, not the original. There is no licensing
 * server here, so its licence check always refuses and nothing is ever downloaded.
 */
package com.google.android.vending.expansion.downloader.impl;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;

/**
 * The download service. Once started it checks the app's licence before any download; the check
 * refuses, and the service reports STATE_FAILED_UNLICENSED to its client.
 */
public abstract class DownloaderService extends Service implements IDownloaderService {
    private static final String TAG = "DownloaderService";

    private int mState = IDownloaderClient.STATE_IDLE;
    private int mFlags;
    private Messenger mClientMessenger;

    /** Receives the calls that DownloaderServiceMarshaller's proxy sends. */
    private final Messenger mServiceMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DownloaderServiceMarshaller.MSG_REQUEST_PAUSE_DOWNLOAD:
                    requestPauseDownload();
                    break;
                case DownloaderServiceMarshaller.MSG_SET_DOWNLOAD_FLAGS:
                    setDownloadFlags(msg.arg1);
                    break;
                case DownloaderServiceMarshaller.MSG_REQUEST_CONTINUE_DOWNLOAD:
                    requestContinueDownload();
                    break;
                case DownloaderServiceMarshaller.MSG_REQUEST_CLIENT_UPDATE:
                    onClientUpdated(msg.replyTo);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    });

    /** The app's public key for the licensing server's answers. */
    public abstract String getPublicKey();

    /** The salt for the stored licence answer. */
    public abstract byte[] getSALT();

    /** The receiver that the service's retry alarms go to. */
    public abstract String getAlarmReceiverClassName();

    /**
     * Starts the service. The stand-in keeps no record of downloaded files, so the licence must
     * always be checked: the result is never 0 (nothing to download). The stand-in posts no
     * notification, so notificationClient (what a notification would open) is not used.
     *
     * @return DownloaderClientMarshaller.LVL_CHECK_REQUIRED
     */
    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient,
            Class<?> serviceClass) throws PackageManager.NameNotFoundException {
        context.startService(new Intent(context, serviceClass));
        return DownloaderClientMarshaller.LVL_CHECK_REQUIRED;
    }

    /**
     * The same for an alarm receiver, with the intent the alarm delivered.
     */
    public static int startDownloadServiceIfRequired(Context context, Intent intent, Class<?> serviceClass)
            throws PackageManager.NameNotFoundException {
        return startDownloadServiceIfRequired(context, (PendingIntent) null, serviceClass);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkLicence();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mServiceMessenger.getBinder();
    }

    /**
     * With its client gone the service has nothing more to do.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        mClientMessenger = null;
        stopSelf();
        return false;
    }

    /**
     * The licence would be asked of the Play licensing server and its answer checked with
     * getPublicKey(). There is no such server here, so the check refuses: no download starts.
     */
    private void checkLicence() {
        Log.w(TAG, "No licensing server: the licence check refuses, nothing is downloaded");
        setState(IDownloaderClient.STATE_FAILED_UNLICENSED);
    }

    private void setState(int state) {
        mState = state;
        if (mClientMessenger != null) {
            try {
                mClientMessenger.send(Message.obtain(null, DownloaderClientMarshaller.MSG_ONDOWNLOADSTATE_CHANGED, state, 0));
            } catch (RemoteException e) {
                Log.w(TAG, "The client is gone", e);
                mClientMessenger = null;
            }
        }
    }

    /**
     * Pauses a download under way; nothing changes once the download has failed.
     */
    @Override
    public void requestPauseDownload() {
        if (mState < IDownloaderClient.STATE_COMPLETED) {
            setState(IDownloaderClient.STATE_PAUSED_BY_REQUEST);
        }
    }

    /**
     * Starts over, with the licence check first.
     */
    @Override
    public void requestContinueDownload() {
        checkLicence();
    }

    /**
     * Records the flags (FLAGS_DOWNLOAD_OVER_CELLULAR lets a download use a mobile network); with
     * nothing downloaded they change nothing yet.
     */
    @Override
    public void setDownloadFlags(int flags) {
        mFlags = flags;
    }

    @Override
    public void onClientUpdated(Messenger clientMessenger) {
        mClientMessenger = clientMessenger;
        setState(mState);
    }
}
