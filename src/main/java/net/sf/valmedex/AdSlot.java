/*
 * Binds one ad view id and its providers to AdProvider's static routines; subclasses supply both
 * and may override isAdEnabled, which defaults to true.
 */
package net.sf.valmedex;

import android.app.Activity;
import android.view.View;

public abstract class AdSlot
{

    abstract public AdProvider[] getAdProviders();

    abstract public Integer getAdViewId();

    public boolean isAdEnabled()
    {
        return true;
    }

    final public void refreshAd(View target, Activity currentActivity)
    {
        // A ratio of -1 never reaches Math.random(), so the random hide is never chosen and a
        // provider is always asked to show its ad.
        AdProvider.showAds(target, currentActivity, getAdViewId(), getAdProviders(),
                isAdEnabled(), -1d);
    }

    final public void refreshAd(View target)
    {
        AdProvider.refreshProviders(target, getAdViewId(), getAdProviders());
    }

    final public void refreshIfEnabled(View target)
    {
        AdProvider.showIfEnabled(target, getAdViewId(), getAdProviders());
    }

}
