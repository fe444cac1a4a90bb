/*
 * Builds a LinkArea from a Parcel by passing a new empty instance to the static
 * LinkArea.readFromParcel, and sizes typed LinkArea arrays.
 */
package com.welvetra.mquran.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LinkAreaCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
			LinkArea area = new LinkArea();
			LinkArea.readFromParcel(area, parcel);
			return area;
	}

	public final Object[] newArray(int size) {
		return new LinkArea[size];
	}
}
