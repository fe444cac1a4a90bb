/*
 * A small stand-in for DownloaderClientMarshaller of the Google Play APK Expansion downloader
 * library, written for this project from what its callers need, not the original.
 */
package com.google.android.vending.expansion.downloader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

/**
 * Builds the client's end of the connection: it binds to the download service and hands the
 * service's messages on to the client.
 */
public class DownloaderClientMarshaller {
    /** Message to the client: the download state changed; arg1 holds the new state. */
    public static final int MSG_ONDOWNLOADSTATE_CHANGED = 10;
    /** Result of startDownloadServiceIfRequired: the service was started to check the licence. */
    public static final int LVL_CHECK_REQUIRED = 1;

    public static IStub CreateStub(IDownloaderClient itf, Class<?> downloaderService) {
        return new Stub(itf, downloaderService);
    }

    private static final class Stub implements IStub {
        final IDownloaderClient mItf;
        final Class<?> mDownloaderServiceClass;
        boolean mBound;

        final Messenger mMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only state changes reach the client, so onDownloadProgress is never called here;
                // the library's stub also passes on progress messages.
                if (msg.what == MSG_ONDOWNLOADSTATE_CHANGED) {
                    mItf.onDownloadStateChanged(msg.arg1);
                }
            }
        });

        final ServiceConnection mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                mItf.onServiceConnected(new Messenger(service));
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                // The binding stays; the system connects again when the service is back.
                Log.w("DownloaderClient", "Lost the download service " + className);
            }
        };

        Stub(IDownloaderClient itf, Class<?> downloaderService) {
            mItf = itf;
            mDownloaderServiceClass = downloaderService;
        }

        @Override
        public Messenger getMessenger() {
            return mMessenger;
        }

        /**
         * Binds to the service without creating it: the connection comes once the service has
         * been started (by DownloaderService.startDownloadServiceIfRequired).
         */
        @Override
        public void connect(Context c) {
            mBound = c.bindService(new Intent(c, mDownloaderServiceClass), mConnection, 0);
            if (!mBound) {
                Log.w("DownloaderClient", "Unable to bind to " + mDownloaderServiceClass.getName());
            }
        }

        @Override
        public void disconnect(Context c) {
            if (mBound) {
                c.unbindService(mConnection);
                mBound = false;
            }
        }
    }
}
