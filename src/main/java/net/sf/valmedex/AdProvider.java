/*
 * Base class for ad providers, plus static state that decides whether an ad slot shows an ad.
 * showAds stores the enabled flag, then either hides and empties the LinearLayout with the slot's
 * view id or asks one randomly chosen provider to show its ad. recordClick sets the clicked flag,
 * which switches showAds to hiding while ads are enabled. refreshProviders asks every provider to
 * refresh the same view id, and showIfEnabled does so only after a click has been recorded. All
 * state is static, so every slot and provider in the process shares it.
 */
package net.sf.valmedex;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Date;

import net.sf.c.prefs.PrefsStore;

public abstract class AdProvider
{

    private static Date lastClickDate;

    private static PrefsStore store;

    private static int clickCount;

    /**
     * Set by recordClick; while it is true and ads are enabled, showAds hides the ad view instead
     * of showing one.
     */
    public static boolean clicked = false;

    /**
     * Overwritten by each showAds call with the value passed in.
     */
    public static boolean adsEnabled = false;

    public static boolean isAdsEnabled()
    {
        return adsEnabled;
    }

    /**
     * Called by refreshProviders on every provider with the same view id.
     */
    public abstract void refreshProviderAd(View target, Integer adViewId);

    /**
     * Called by showAds on the one provider it picks, and never with an id of 0.
     */
    public abstract void showProviderAd(View target, Activity currentActivity,
            int adViewId);

    public static void showIfEnabled(View target, Integer adViewId,
            AdProvider[] providers)
    {
        if (clicked)
        {
            refreshProviders(target, adViewId, providers);
        }
    }

    /**
     * ratio is compared with Math.random(), which lies in [0,1). With ratio -1, as AdSlot passes,
     * the random hide is never taken and a provider is always chosen; with ratio 1 the view is
     * always hidden. ratio must not be null, because the comparison unboxes it.
     */
    public static void showAds(View target, Activity currentActivity,
            Integer adViewId, AdProvider[] providers, boolean adsEnabled,
            Double ratio)
    {
        AdProvider.adsEnabled = adsEnabled;
        clickCount = 0;
        store = null;

        // A null id is reported by printing a stack trace rather than by throwing, and nothing
        // else is done.
        if (adViewId == null)
        {
            new NullPointerException("AdViewId is null").printStackTrace();
        } else
        {
            if (adsEnabled)
            {
                if ((store != null) && (clickCount > 0)
                        && (lastClickDate == null) && !clicked)
                {
                    lastClickDate = store.getDate("ADS_LAST_CLICK");
                    if (lastClickDate != null)
                    {
                        Date current = new Date();
                        long days = ((current.getTime() - lastClickDate
                                .getTime()) / 1000) / 60 / 60 / 24;
                        // days disable
                        Integer disableDays = null;
                        if (days >= disableDays)
                        {
                            clicked = false;
                        } else
                        {
                            clicked = true;
                        }
                    }
                }
            }

            // Show Ad is true
            if (!clicked || !adsEnabled)
            {
                if (Math.random() <= ratio)
                {
                    LinearLayout mainAdView = (LinearLayout) target
                            .findViewById(adViewId);

                    if (mainAdView != null)
                    {
                        // The view is hidden and its children removed, so no earlier ad remains
                        // inside it.
                        mainAdView.setVisibility(View.GONE);
                        mainAdView.removeAllViews();
                    }
                } else
                {
                    // Picks one provider uniformly at random. providers must hold at least one entry
                    // here, because an empty array gives index 0 and throws.
                    AdProvider provider = providers[(int) (Math.random() * providers.length)];
                    // An id of 0 skips the provider call and leaves the view as it was.
                    if (adViewId != 0)
                    {

                        provider.showProviderAd(target, currentActivity,
                                adViewId);

                    }
                }
            } else
            {
                LinearLayout mainAdView = (LinearLayout) target
                        .findViewById(adViewId);

                if (mainAdView != null)
                {
                    mainAdView.setVisibility(View.GONE);
                    mainAdView.removeAllViews();
                }
            }

        }
    }

    public static void refreshProviders(View target,
            Integer adViewId, AdProvider[] providers)
    {

        // A null or 0 id makes this a no-op; otherwise providers must not be null.
        if ((adViewId != null) && (adViewId != 0))
        {
            for (AdProvider provider : providers)
            {
                provider.refreshProviderAd(target, adViewId);
            }
        }

    }

    /**
     * Sets clicked first, so the flag takes effect even if saving the click time fails; any
     * failure while saving is printed.
     */
    public static void recordClick()
    {
        clicked = true;
        try
        {
            PrefsStore prefs = store;
            if (prefs != null)
            {
                lastClickDate = new Date();
                // Saved as text through PrefsStore.dateFormat under ADS_LAST_CLICK, the key that
                // showAds reads back with getDate.
                prefs.putString(
                        "ADS_LAST_CLICK",
                        lastClickDate != null ? PrefsStore.dateFormat
                                .format(lastClickDate) : "");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
