package com.welvetra.mquran.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LinkAreaCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
			// Reads fields into a fresh empty LinkArea.
			LinkArea part = new LinkArea();
			LinkArea.readFromParcel(part, parcel);
			return part;
	}

	public final Object[] newArray(int size) {
		// Typed array, so Parcel can build LinkArea arrays.
		return new LinkArea[size];
	}
}
