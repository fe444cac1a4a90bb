/*
 * Holds one MobileQuranHelper for the process, built from the application context on the first
 * getInstance call.
 */
package com.welvetra.mquran.dictionary;

import android.content.Context;

public final class QuranDatabaseHolder {

	private static QuranDatabaseHolder instance = null;

	public static synchronized QuranDatabaseHolder getInstance(Context context) {
		if (instance == null) {
			instance = new QuranDatabaseHolder(context.getApplicationContext());
		}
		return instance;
	}

	public final MobileQuranHelper helper;

	public QuranDatabaseHolder(Context context) {
		helper = new MobileQuranHelper(context);
	}

	public final void openDatabase() {
		// getWritableDatabase opens the file, running onCreate or onUpgrade first when needed; the
		// returned database is not kept here.
		helper.getWritableDatabase();
	}
}
