/*
 * Builds a LinkPage from a Parcel by passing a new empty instance to the static
 * LinkPage.readFromParcel, and sizes typed LinkPage arrays.
 */
package com.welvetra.mquran.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LinkPageCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
			LinkPage page = new LinkPage();
			LinkPage.readFromParcel(page, parcel);
			return page;
	}

	public final Object[] newArray(int size) {
		return new LinkPage[size];
	}
}
