package com.welvetra.mquran;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.welvetra.mquran.fragments.StockPreferenceFragment;
import com.welvetra.resources.XmlRes;

import java.util.List;

/**
 * Preferences screen
 */
public class PreferencesActivity extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared controller is initialized here if no other screen has done it yet.
        if (!PlaybackController.instance().initialized) {
            PlaybackController.instance().initialize(this);
        }
        // Versions less than 3.0 will manually enumerate the preference files to load
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            addPreferencesFromResource(XmlRes.pref_general);
            addPreferencesFromResource(XmlRes.pref_display);
            addPreferencesFromResource(XmlRes.pref_prompter);
            addPreferencesFromResource(XmlRes.pref_audio);
            // Only these two preferences get listeners on this path; on API 11 and later the
            // headers are used instead.
            bindSummaryUpdater(findPreference("arabicFont"));
            bindClickHandler(findPreference("showLogs"), this);
        }
    }

    /**
     * Bind click listener preferences to provided callback
     *
     * @param pref    the preference
     * @param context to bind on click
     */
    public static void bindClickHandler(Preference pref, Context context) {
        // findPreference gives null for an unknown key, so a missing preference is skipped.
        if (pref != null) {
            pref.setOnPreferenceClickListener(new ShowLogsPreferenceClickListener(context));
        }
    }

    /**
     * Called only on API 11 and later, where headers drive the screen.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(XmlRes.preference_headers, target);
    }

    /**
     * Start activity
     *
     * @param from context
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, PreferencesActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Only StockPreferenceFragment may be instantiated by name; every other fragment name is
        // refused.
        return StockPreferenceFragment.class.getName().equals(fragmentName);
    }

    /**
     * Bind a listener on selection change of provided preference
     *
     * @param target : the preference
     */
    public static void bindSummaryUpdater(Preference target) {
        // The current value is read with getString, so this suits only preferences stored as
        // strings; an unset key passes "".
        if (target != null) {
            AlwaysAcceptPreferenceChangeListener listener = new AlwaysAcceptPreferenceChangeListener();
            target.setOnPreferenceChangeListener(listener);

            // Trigger the listener immediately with the preference's current value.
            listener.onPreferenceChange(target, PreferenceManager.getDefaultSharedPreferences(target.getContext()).getString(target.getKey(), ""));
        }
    }

}
