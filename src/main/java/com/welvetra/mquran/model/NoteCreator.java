/*
 * Rebuilds a Note from a Parcel by filling a new empty instance from it, and makes Note arrays of
 * a given size.
 */
package com.welvetra.mquran.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NoteCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel source) {
		Note note = new Note();
		note.readFromParcel(source);
		return note;
	}

	public final Object[] newArray(int size) {
		return new Note[size];
	}
}
