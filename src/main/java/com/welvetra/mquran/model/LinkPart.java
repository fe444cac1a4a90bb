/*
 * Represents a part or a range of parts from number to subNumber, where -1 in subNumber means one
 * part. Its text form, Parcel form and ordering follow the same start and end rule as the chapter
 * and page links. comparePosition tests a Word's sura against the range, and getRawResourceId
 * builds a raw resource name from the part number.
 */
package com.welvetra.mquran.model;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.welvetra.mquran.mushaf.Word;
import com.welvetra.resources.StringRes;

import java.util.Locale;

public class LinkPart extends Link {

    public int number;
    /**
     * -1 means there is no range end: appendTo skips the suffix and the end becomes number.
     */
    public int subNumber = -1;

    public LinkPart() {
        super(ReferenceType.Part);
    }

    /**
     * After the type code, "3_4" gives number 3 and subNumber 4; any non-numeric piece makes
     * parseInt throw.
     */
    public LinkPart(String link) {
        kind = ReferenceType.fromCode(link.substring(0, 1));
        String[] array = link.substring(1).split("_");
        number = Integer.parseInt(array[0]);
        if (array.length > 1) {
            subNumber = Integer.parseInt(array[1]);
        }
    }

    @Override
    public final void appendTo(StringBuilder sb) {
        sb.append(kind.code);
        sb.append(number);
        if (subNumber != -1) {
            sb.append("_");
            sb.append(subNumber);
        }
    }

    //*************** COMPARATOR *********************//

    @Override
    public final int comparePosition(Word word) {
        // The range is compared with the word's sura field: with number 3 and subNumber -1, sura 3
        // gives 0 and sura 4 gives 1.
        int start = number;
        int end = subNumber == -1 ? number : subNumber;
        return word.sura < start ? -1 : word.sura > end ? 1 : 0;
    }

    //****************** PARCELABLE *******************//

    public static final Parcelable.Creator CREATOR = new LinkPartCreator();

    static void readFromParcel(LinkPart part, Parcel parcel) {
        part.kind = ReferenceType.values()[parcel.readInt()];
        part.number = parcel.readInt();
        part.subNumber = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind.ordinal());
        dest.writeInt(number);
        dest.writeInt(subNumber);
    }


    @Override
    public final String getTitle(Activity activity) {
        return activity.getString(StringRes.title_part);
    }

    @Override
    public final String getLabel() {
        return number + "-" + NameFormatter.partName(number);
    }

    @Override
    public final int getRawResourceId(Resources resources, Activity activity) {
        // Part 3 becomes "h03"; if no raw resource has that name, getIdentifier returns 0.
        String name = String.format(Locale.ENGLISH, "h%02d", number);
        return resources.getIdentifier(name, "raw", activity.getPackageName());
    }

    @Override
    public int compareTo(Object another) {
        Link link = (Link) another;
        int result = this.kind.compareTo(link.kind);//increasing comparison
        if (result == 0) {
            LinkPart other = (LinkPart) link;
            // Within the same kind, sorts by start and then by end, so 3 precedes 3_4; identical
            // ranges fall back to the difference of hash codes.
            int thisStart = number;
            int thisEnd = subNumber == -1 ? number : subNumber;
            int thatStart = other.number;
            int thatEnd = other.subNumber == -1 ? thatStart : other.subNumber;
            if (thisStart > thatStart) {
                result = 1;
            } else if (thisStart < thatStart) {
                result = -1;
            } else {
                if (thisEnd > thatEnd) {
                    result = 1;
                } else if (thisEnd < thatEnd) {
                    result = -1;
                } else {
                    result = hashCode() - other.hashCode();
                }
            }
        }
        return result;
    }
}
