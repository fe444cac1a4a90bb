/*
 * Builds a NavigationEntry from a Parcel by creating an empty instance and calling its own
 * readFromParcel method, and sizes typed NavigationEntry arrays.
 */
package com.welvetra.mquran.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NavigationEntryCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
			NavigationEntry entry = new NavigationEntry();
			entry.readFromParcel(parcel);
			return entry;
	}

	public final Object[] newArray(int size) {
		return new NavigationEntry[size];
	}
}
