/*
 * Lazily created ad slot whose provider list holds one AdMobBanner and whose view id is
 * ViewIds.adView.
 */
package com.welvetra;

import com.welvetra.resources.ViewIds;
import net.sf.valmedex.AdProvider;
import net.sf.valmedex.AdSlot;

public final class BannerAdProvider extends AdSlot
{
    private static BannerAdProvider instance;
    /**
     * Built once in the static block, and the same array is returned on every call.
     */
    private static final AdProvider[] BANNERS;
    
    static {
        AdProvider[] providers = new AdProvider[1];
        providers[0] = new AdMobBanner();
        BANNERS = providers;
    }
    
    public static BannerAdProvider getInstance() {
        if (instance == null) {
            instance = new BannerAdProvider();
        }
        return instance;
    }
    
    @Override
    public final AdProvider[] getAdProviders() {
        return BANNERS;
    }
    
    @Override
    public final boolean isAdEnabled() {
        // Always false for this slot, whatever the providers hold.
        return false;
    }
    
    @Override
    public final Integer getAdViewId() {
        return ViewIds.adView;
    }
}
