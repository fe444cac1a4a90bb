/*
 * Watches the banner's ad events. When a tap leaves the app, it records the click and, if ads are
 * enabled, queues a HideBannerTask on the banner layout.
 */
package com.welvetra;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import net.sf.valmedex.AdProvider;

final class BannerAdListener
extends AdListener
{
    final AdMobBanner owner;
    final LinearLayout layout;
    
    BannerAdListener(AdMobBanner adMobBanner, LinearLayout linearLayout) {
        this.owner = adMobBanner;
        this.layout = linearLayout;
    }
    
    // Ad listener callback: records the event and hides the banner when allowed
    @Override
    public final void onAdLeftApplication() {
        AdProvider.recordClick();
        if (AdProvider.isAdsEnabled()) {
            // Posting runs the teardown on the layout's UI thread.
            this.layout.post(new HideBannerTask(this));
        }
    }
}
