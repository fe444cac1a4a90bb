/*
 * A small stand-in for AdRequest of Google Mobile Ads, written for this project from what its
 * callers need, not the original.
 */
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * A request for an ad, naming the devices that should get test ads.
 */
public final class AdRequest {
    /** Stands for any emulator in addTestDevice. */
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";
    /** The request was fine, but there was no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Set<String> mTestDevices;

    AdRequest(Set<String> testDevices) {
        mTestDevices = testDevices;
    }

    public static final class Builder {
        private final HashSet<String> mTestDevices = new HashSet<String>();

        public Builder addTestDevice(String deviceId) {
            mTestDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashSet<String>(mTestDevices));
        }
    }
}
