/*
 * Builds a LinkChapter from a Parcel by passing a new empty instance to the static
 * LinkChapter.readFromParcel, and sizes typed LinkChapter arrays.
 */
package com.welvetra.mquran.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LinkChapterCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
			LinkChapter chapter = new LinkChapter();
			LinkChapter.readFromParcel(chapter, parcel);
			return chapter;
	}

	public final Object[] newArray(int size) {
		return new LinkChapter[size];
	}
}
