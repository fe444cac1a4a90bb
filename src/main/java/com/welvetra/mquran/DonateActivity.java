/*
 * Screen that shows a DonateFragment as its entire content, first initializing the shared
 * PlaybackController if that has not happened yet.
 */
package com.welvetra.mquran;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DonateActivity extends android.support.v7.app.AppCompatActivity {
	
	public static void start(Activity from) {
		from.startActivity(new Intent(from, DonateActivity.class));
	}

	/**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if (!PlaybackController.instance().initialized) {
            PlaybackController.instance().initialize(this);
        }

        // A recreated activity keeps its restored fragment, so one is added only on a fresh start.
        if (savedInstanceState == null) {
        	DonateFragment fragment = DonateFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                    .commit();
        }
    }

}
