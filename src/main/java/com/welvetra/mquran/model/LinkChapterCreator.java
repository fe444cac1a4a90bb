package com.welvetra.mquran.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LinkChapterCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
			// Reads fields into a fresh empty LinkChapter.
			LinkChapter part = new LinkChapter();
			LinkChapter.readFromParcel(part, parcel);
			return part;
	}

	public final Object[] newArray(int size) {
		// Typed array, so Parcel can build LinkChapter arrays.
		return new LinkChapter[size];
	}
}
