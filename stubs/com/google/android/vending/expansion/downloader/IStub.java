/*
 * A small stand-in for IStub of the Google Play APK Expansion downloader library, written for
 * this project from what its callers need, not the original.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Messenger;

/**
 * The client's end of the connection to the download service.
 */
public interface IStub {
    Messenger getMessenger();

    void connect(Context c);

    void disconnect(Context c);
}
