/*
 * Keeps one process-wide MutashabihatHelper, created on the first getInstance call and returned on
 * every later call.
 */
package com.welvetra.mquran.dictionary;

import android.content.Context;

public final class MutashabihatDatabaseHolder {

	private static MutashabihatDatabaseHolder instance = null;
	public final MutashabihatHelper helper;

	private MutashabihatDatabaseHolder(Context context) {
		helper = new MutashabihatHelper(context);
	}

	public static synchronized MutashabihatDatabaseHolder getInstance(Context context) {
		if (instance == null) {
			// Stores the application context rather than the caller's, so the helper does not hold
			// a shorter-lived context.
			instance = new MutashabihatDatabaseHolder(context.getApplicationContext());
		}

		return instance;
	}
}
