package com.welvetra;

final class HideBannerTask
implements Runnable
{
    final BannerAdListener owner;
    
    HideBannerTask(BannerAdListener bannerAdListener) {
        super();
        this.owner = bannerAdListener;
    }
    
    @Override
    public final void run() {
        // Same teardown as refreshProviderAd; 8 is View.GONE.
        this.owner.layout.setVisibility(8);
        this.owner.layout.removeAllViews();
        // adView may already be null if a refresh ran first.
        if (this.owner.owner.adView != null) {
            this.owner.owner.adView.destroy();
            this.owner.owner.adView = null;
        }
    }
}
