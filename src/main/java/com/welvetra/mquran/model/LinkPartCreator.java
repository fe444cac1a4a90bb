/*
 * Builds a LinkPart from a Parcel by passing a new empty instance to the static
 * LinkPart.readFromParcel, and sizes typed LinkPart arrays.
 */
package com.welvetra.mquran.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LinkPartCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
			LinkPart part = new LinkPart();
			LinkPart.readFromParcel(part, parcel);
			return part;
	}

	public final Object[] newArray(int size) {
		return new LinkPart[size];
	}
}
