/*
 * A small stand-in for DownloaderServiceMarshaller of the Google Play APK Expansion downloader
 * library, written for this project from what its callers need, not the original.
 */
package com.google.android.vending.expansion.downloader;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

/**
 * Builds the proxy through which a client calls the download service: each call becomes a
 * message to the service's messenger (DownloaderService reads them).
 */
public class DownloaderServiceMarshaller {
    public static final int MSG_REQUEST_PAUSE_DOWNLOAD = 1;
    /** arg1 holds the flags. */
    public static final int MSG_SET_DOWNLOAD_FLAGS = 2;
    public static final int MSG_REQUEST_CONTINUE_DOWNLOAD = 3;
    /** replyTo holds the client's messenger. */
    public static final int MSG_REQUEST_CLIENT_UPDATE = 4;

    public static IDownloaderService CreateProxy(Messenger msg) {
        return new Proxy(msg);
    }

    private static final class Proxy implements IDownloaderService {
        final Messenger mMsg;

        Proxy(Messenger msg) {
            mMsg = msg;
        }

        private void send(int what, int arg, Messenger replyTo) {
            Message m = Message.obtain(null, what, arg, 0);
            m.replyTo = replyTo;
            try {
                mMsg.send(m);
            } catch (RemoteException e) {
                Log.w("DownloaderService", "The download service is gone", e);
            }
        }

        @Override
        public void requestPauseDownload() {
            send(MSG_REQUEST_PAUSE_DOWNLOAD, 0, null);
        }

        @Override
        public void requestContinueDownload() {
            send(MSG_REQUEST_CONTINUE_DOWNLOAD, 0, null);
        }

        @Override
        public void setDownloadFlags(int flags) {
            send(MSG_SET_DOWNLOAD_FLAGS, flags, null);
        }

        @Override
        public void onClientUpdated(Messenger clientMessenger) {
            send(MSG_REQUEST_CLIENT_UPDATE, 0, clientMessenger);
        }
    }
}
