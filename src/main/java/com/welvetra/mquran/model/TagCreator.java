/*
 * Rebuilds a Tag from a Parcel by filling a new empty instance from it, and makes Tag arrays of a
 * given size.
 */
package com.welvetra.mquran.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TagCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel source) {
		Tag tag = new Tag();
		tag.readFromParcel(source);
		return tag;
	}

	public final Object[] newArray(int size) {
		return new Tag[size];
	}
}
