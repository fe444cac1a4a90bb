/*
 * Builds a Mutashabihat from a Parcel by creating an empty instance and calling its own
 * readFromParcel method, and sizes typed Mutashabihat arrays.
 */
package com.welvetra.mquran.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MutashabihatCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
			Mutashabihat mutashabihat = new Mutashabihat();
			mutashabihat.readFromParcel(parcel);
			return mutashabihat;
	}

	public final Object[] newArray(int size) {
		return new Mutashabihat[size];
	}
}
