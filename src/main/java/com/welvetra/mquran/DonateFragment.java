/*
 * Shows the donation screen with a banner ad and three buttons. Each button has its own listener,
 * which calls openPlayStore with a different donation package name. openPlayStore first tries the
 * market scheme and falls back to the Play Store web page when no app can handle that.
 */
package com.welvetra.mquran;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welvetra.BannerAdProvider;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.ViewIds;

public final class DonateFragment extends android.support.v4.app.Fragment {

    public static DonateFragment newInstance() {
        return new DonateFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because onCreateView returns the view and the fragment framework
        // attaches it to the container.
        View view = inflater.inflate(LayoutResources.donate_fragment, container, false);
        BannerAdProvider.getInstance().refreshAd(view, getActivity());
        ((Button) view.findViewById(ViewIds.openDonateVersion1)).setOnClickListener(new DonateOneClickListener(this));
        ((Button) view.findViewById(ViewIds.openDonateVersion2)).setOnClickListener(new DonateTwoClickListener(this));
        ((Button) view.findViewById(ViewIds.openDonateVersion3)).setOnClickListener(new DonateThreeClickListener(this));
        return view;
    }

    protected final void openPlayStore(String packageName, String pathSegment) {
        Intent marketIntent = (new Intent(Intent.ACTION_VIEW, Uri.parse((new StringBuilder("market://")).append(pathSegment).append("?id=").append(packageName).toString()))).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        Intent webIntent = (new Intent(Intent.ACTION_VIEW)).setData(Uri.parse((new StringBuilder("http://play.google.com/store/apps/")).append(pathSegment).append("?id=").append(packageName).toString()));
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(webIntent);
        }
    }
}
