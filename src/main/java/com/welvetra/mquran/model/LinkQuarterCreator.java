/*
 * Builds a LinkQuarter from a Parcel by passing a new empty instance to the static
 * LinkQuarter.readFromParcel, and sizes typed LinkQuarter arrays.
 */
package com.welvetra.mquran.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LinkQuarterCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
			LinkQuarter quarter = new LinkQuarter();
			LinkQuarter.readFromParcel(quarter, parcel);
			return quarter;
	}

	public final Object[] newArray(int size) {
		return new LinkQuarter[size];
	}
}
