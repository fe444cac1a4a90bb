package com.welvetra.mquran;

import com.welvetra.resources.StringRes;

/**
 * Gives the downloader library the api string resource, the salt and the alarm receiver's class
 * name.
 */
public class DataDownloaderService extends com.google.android.vending.expansion.downloader.impl.DownloaderService {
    // Placeholder salt; replace with your own values
    private static final byte[] salt = new byte[]{
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0
    };

    /**
     * @return the value of the api string resource.
     */
    @Override
    public final String getPublicKey() {
    	return getResources().getString(StringRes.api);
    }


    /**
     * @return the salt.
     */
    @Override
    public final byte[] getSALT() {
        return salt;
    }

    @Override
    public final String getAlarmReceiverClassName() {
        // Names DataAlarmReceiver, whose onReceive hands alarms back to this service.
        return DataAlarmReceiver.class.getName();
    }

}
