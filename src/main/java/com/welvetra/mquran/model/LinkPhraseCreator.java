/*
 * Builds a LinkPhrase from a Parcel by passing a new empty instance to the static
 * LinkPhrase.readFromParcel, and sizes typed LinkPhrase arrays.
 */
package com.welvetra.mquran.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LinkPhraseCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
			LinkPhrase phrase = new LinkPhrase();
			LinkPhrase.readFromParcel(phrase, parcel);
			return phrase;
	}

	public final Object[] newArray(int size) {
		return new LinkPhrase[size];
	}
}
