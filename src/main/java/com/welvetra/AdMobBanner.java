/*
 * Shows a single AdMob banner inside a LinearLayout found by id, using the ad unit id stored under
 * the manifest meta-data key "admob-banner". showProviderAd builds and loads the AdView and
 * attaches a BannerAdListener. refreshProviderAd, or the listener's hide task after a tap leaves
 * the app, hides the layout and destroys the view. Those paths share the adView field and set it
 * to null after each destroy.
 */
package com.welvetra;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import net.sf.valmedex.AdProvider;
import net.sf.c.logging.Logger;

public final class AdMobBanner
extends AdProvider
{
    /**
     * Current banner; null before the first show and after any teardown.
     */
    AdView adView;
    
    @Override
    public final void showProviderAd(View view, Activity activity, int layoutId) {
        // The banner is skipped only when a click has been recorded and ads are enabled at the
        // same time.
        if (!AdProvider.clicked || !AdProvider.adsEnabled) {
            String adUnitId;
            try {
                // The ad unit id is read from the manifest meta-data
                PackageManager packageManager = activity.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = applicationInfo.metaData;
                // If the app has no meta-data bundle, this line throws, and the catch below logs
                // the error and returns.
                adUnitId = (String) metaData.get("admob-banner");
                if (adUnitId == null || adUnitId.length() == 0) {
                    System.err.println("No admob id found in manifest");
                    return;
                }
            } catch (Exception exception) {
                Logger.error("ADMOB", "Error retrieving admob banner id", exception);
                return;
            }
            LinearLayout layout = (LinearLayout)view.findViewById(layoutId);
            this.adView = new AdView(activity);
            this.adView.setAdUnitId(adUnitId);
            this.adView.setAdSize(AdSize.BANNER);
            // Emulators and the listed devices receive test ads.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("B4A77F2CB0B3C6E7E6BB78F3D59113C5").addTestDevice("E8F66ADD0A309249DC19CAB496D4B246").build();
            this.adView.loadAd(adRequest);
            // The listener keeps the layout so it can hide it later without looking it up again.
            this.adView.setAdListener(new BannerAdListener(this, layout));
            layout.addView(this.adView);
            layout.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public final void refreshProviderAd(View view, Integer layoutId) {
        if (view != null) {
            LinearLayout layout = (LinearLayout)view.findViewById(layoutId.intValue());
            if (layout != null) {
                layout.setVisibility(View.GONE);
                layout.removeAllViews();
            }
        }
        // Cleared after destroy() so a second refresh, or the hide task, skips it.
        if (this.adView != null) {
            this.adView.destroy();
            this.adView = null;
        }
    }
}
