/*
 * Holds a single numbered area reference. It is built from text or from a Parcel and is written
 * back as type code plus number. Links are ordered first by kind and then by number, and
 * comparePosition locates a Word by comparing its sura with that number.
 */
package com.welvetra.mquran.model;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.welvetra.mquran.mushaf.Word;
import com.welvetra.resources.StringRes;

public class LinkArea extends Link {

    public int number;

    public LinkArea() {
        super(ReferenceType.Area);
    }

    /**
     * Takes the type code from the first character and parses the rest as the number, so the code
     * followed by "7" gives number 7; a non-numeric tail makes parseInt throw.
     */
    public LinkArea(String link) {
        kind = ReferenceType.fromCode(link.substring(0, 1));
        number = Integer.parseInt(link.substring(1));
    }

    @Override
    public final void appendTo(StringBuilder sb) {
        sb.append(kind.code);
        sb.append(number);
    }

    //*************** COMPARATOR *********************//

    @Override
    public final int comparePosition(Word word) {
        return word.sura < number ? -1 : word.sura > number ? 1 : 0;
    }

    //****************** PARCELABLE *******************//

    public static final Parcelable.Creator CREATOR = new LinkAreaCreator();

    /**
     * Reads the kind ordinal and then the number, in the order writeToParcel writes them.
     * Reordering the ReferenceType constants changes which kind a stored ordinal maps to.
     */
    static void readFromParcel(LinkArea area, Parcel parcel) {
        area.kind = ReferenceType.values()[parcel.readInt()];
        area.number = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind.ordinal());
        dest.writeInt(number);
    }

    @Override
    public final String getTitle(Activity activity) {
        return activity.getString(StringRes.title_bookmark);
    }

    @Override
    public final String getLabel() {
        return "Area " + number;
    }

    @Override
    public final int getRawResourceId(Resources resources, Activity activity) {
        return 0;
    }

    @Override
    public int compareTo(Object another) {
        Link link = (Link) another;
        int result = this.kind.compareTo(link.kind);//increasing comparison
        if (result == 0) {
            LinkArea other = (LinkArea) link;
            int thisPosition = number;
            int thatPosition = other.number;
            if (thisPosition > thatPosition) {
                result = 1;
            } else if (thisPosition < thatPosition) {
                result = -1;
            } else {
                result = hashCode() - other.hashCode();
            }
        }
        return result;
    }
}
