/*
 * Rebuilds a NavigationEntryLinks from a Parcel by creating an empty instance that reads its own
 * fields, and makes typed arrays of it.
 */
package com.welvetra.mquran.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NavigationEntryLinksCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel source) {
		NavigationEntryLinks navigationEntryLinks = new NavigationEntryLinks();
		navigationEntryLinks.readFromParcel(source);
		return navigationEntryLinks;
	}

	public final Object[] newArray(int size) {
		return new NavigationEntryLinks[size];
	}
}
