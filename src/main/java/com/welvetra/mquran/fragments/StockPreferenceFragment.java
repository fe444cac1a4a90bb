/*
 * Loads a preference XML file chosen at run time by name and binds two shared handlers to it.
 */
package com.welvetra.mquran.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.welvetra.mquran.PreferencesActivity;

/**
 * Shows one preference file, named by the "resource" extra of its header (e.g. "pref_general").
 */
public class StockPreferenceFragment extends PreferenceFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String resource = getArguments().getString("resource");
		// getIdentifier returns 0 when no xml resource has the given name, so the "resource"
		// argument must match a file under res/xml.
		addPreferencesFromResource(getResources().getIdentifier(resource, "xml", getActivity().getPackageName()));
		// The same two keys are looked up whichever file was loaded.
		PreferencesActivity.bindSummaryUpdater(findPreference("arabicFont"));
		PreferencesActivity.bindClickHandler(findPreference("showLogs"), getActivity());
	}
}
