/*
 * Runnable posted by BannerAdListener that hides and empties the banner layout and destroys the
 * owning AdMobBanner's current AdView.
 */
package com.welvetra;

import android.view.View;

final class HideBannerTask
implements Runnable
{
    final BannerAdListener owner;
    
    HideBannerTask(BannerAdListener bannerAdListener) {
        this.owner = bannerAdListener;
    }
    
    @Override
    public final void run() {
        // Same teardown as refreshProviderAd.
        this.owner.layout.setVisibility(View.GONE);
        this.owner.layout.removeAllViews();
        // Null when refreshProviderAd has already run.
        if (this.owner.owner.adView != null) {
            this.owner.owner.adView.destroy();
            this.owner.owner.adView = null;
        }
    }
}
