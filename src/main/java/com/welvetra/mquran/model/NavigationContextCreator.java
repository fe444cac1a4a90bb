/*
 * Builds a NavigationContext from a Parcel by creating an empty instance and calling its own
 * readFromParcel method, and sizes typed NavigationContext arrays.
 */
package com.welvetra.mquran.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NavigationContextCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
			NavigationContext context = new NavigationContext();
			context.readFromParcel(parcel);
			return context;
	}

	public final Object[] newArray(int size) {
		return new NavigationContext[size];
	}
}
