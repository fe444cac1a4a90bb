/*
 * Shows a PartFragment configured from the intent extras that start() writes: a grouping mode, a
 * part index and a navigation context. onCreate makes sure the shared PlaybackController is
 * initialized with a full-screen load callback, or calls that callback's onStart directly when the
 * controller already is. It then adds the fragment and sets up the action bar. Search intents,
 * whether they arrive at creation or later, are only logged.
 */
package com.welvetra.mquran;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;

import com.welvetra.mquran.fragments.GroupingMode;
import com.welvetra.mquran.fragments.PartFragment;
import com.welvetra.mquran.model.NavigationContext;

import net.sf.c.logging.Logger;

/**
 * Parts Activity
 */
public class PartsActivity extends android.support.v7.app.AppCompatActivity {
    public static void start(Activity activity, GroupingMode mode, int partIndex, NavigationContext navContext) {
        Intent intent = new Intent(activity, PartsActivity.class);
        // A null mode travels as -1 because an int extra cannot hold null. onCreate maps -1 back
        // to null and any other value to GroupingMode.values()[value], so the round trip relies on
        // ordinal() and values() agreeing.
        intent.putExtra("MODE", mode == null ? -1 : mode.ordinal());
        intent.putExtra("SPECIFIC_PART", partIndex);
        intent.putExtra("CONTEXT", navContext);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadCallback callback = new FullScreenLoadCallback(this);
        if (!PlaybackController.instance().initialized) {
            PlaybackController.instance().initializeWithCallback(this, false, null, callback);
        } else {
            callback.onStart();
        }

        // The fragment is added only on first creation, since a recreated activity gets its
        // fragment back from the fragment manager; SPECIFIC_PART defaults to 0 when absent.
        if (savedInstanceState == null) {
            int mode = getIntent().getIntExtra("MODE", -1);
            PartFragment fragment = PartFragment.newInstance(
                    mode == -1 ? null : GroupingMode.values()[mode],
                    getIntent().getIntExtra("SPECIFIC_PART", 0),
                    (NavigationContext) getIntent().getParcelableExtra("CONTEXT")
            );
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setIcon(getApplicationInfo().icon);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        logSearchQuery(getIntent());
    }

    /**
     * Only logs, because the new intent is not stored with setIntent, so getIntent keeps returning
     * the first one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        logSearchQuery(intent);
    }

    private static void logSearchQuery(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            Logger.debug("PARTSACT", "Query " + query);
        }
    }

}
