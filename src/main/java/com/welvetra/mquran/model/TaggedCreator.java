/*
 * Rebuilds a Tagged from a Parcel by filling a new empty instance from it, and makes Tagged arrays
 * of a given size.
 */
package com.welvetra.mquran.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TaggedCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel source) {
		Tagged tagged = new Tagged();
		tagged.readFromParcel(source);
		return tagged;
	}

	public final Object[] newArray(int size) {
		return new Tagged[size];
	}
}
