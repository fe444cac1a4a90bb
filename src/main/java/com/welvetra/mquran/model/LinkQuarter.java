/*
 * Represents a quarter of a part, given by part number and quarter, optionally extended to a
 * second pair held in subStart and subEnd. The text and Parcel forms carry all four fields, and
 * the label adds the part name and the quarter out of 4. Both comparisons pack each pair as first
 * * 1000000 + second and compare the packed values.
 */
package com.welvetra.mquran.model;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.welvetra.mquran.mushaf.Word;
import com.welvetra.resources.StringRes;

import java.util.Locale;

public class LinkQuarter extends Link {

    public int number;
    public int quarter;
    /**
     * -1 in subStart means there is no second pair; appendTo and the comparisons test only
     * subStart.
     */
    public int subStart = -1;
    public int subEnd = -1;

    public LinkQuarter() {
        super(ReferenceType.Quarter);
    }

    /**
     * After the type code, "5_2" gives part 5, quarter 2; a third and a fourth piece fill subStart
     * and subEnd.
     */
    public LinkQuarter(String link) {
        kind = ReferenceType.fromCode(link.substring(0, 1));
        String[] array = link.substring(1).split("_");
        number = Integer.parseInt(array[0]);
        quarter = Integer.parseInt(array[1]);
        if (array.length > 2) {
            subStart = Integer.parseInt(array[2]);
            subEnd = Integer.parseInt(array[3]);
        }
    }

    @Override
    public final void appendTo(StringBuilder sb) {
        sb.append(kind.code);
        sb.append(number);
        sb.append("_");
        sb.append(quarter);
        if (subStart != -1) {
            sb.append("_");
            sb.append(subStart);
            sb.append("_");
            sb.append(subEnd);
        }
    }

    //*************** COMPARATOR *********************//

    @Override
    public final int comparePosition(Word word) {
        // Part 5, quarter 2 packs to 5000002. The word is packed the same way from its sura and
        // ayah, so a word at sura 5, ayah 1 (5000001) gives -1.
        int start = number * 1000000 + quarter;
        int end = subStart == -1 ? start : subStart * 1000000 + subEnd;
        int value = word.sura * 1000000 + word.ayah;
        return value < start ? -1 : value > end ? 1 : 0;
    }

    //****************** PARCELABLE *******************//

    public static final Parcelable.Creator CREATOR = new LinkQuarterCreator();

    /**
     * Reads the kind ordinal, number, quarter, subStart and subEnd in the order writeToParcel
     * writes them.
     */
    static void readFromParcel(LinkQuarter quarter, Parcel parcel) {
        quarter.kind = ReferenceType.values()[parcel.readInt()];
        quarter.number = parcel.readInt();
        quarter.quarter = parcel.readInt();
        quarter.subStart = parcel.readInt();
        quarter.subEnd = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind.ordinal());
        dest.writeInt(number);
        dest.writeInt(quarter);
        dest.writeInt(subStart);
        dest.writeInt(subEnd);
    }

    @Override
    public final String getTitle(Activity activity) {
        return activity.getString(StringRes.title_quarter);
    }

    @Override
    public final String getLabel() {
        return number + "-" + NameFormatter.partName(number) + " " + quarter + "/4";
    }

    @Override
    public final int getRawResourceId(Resources resources, Activity activity) {
        // Uses only the part number, so every quarter of part 5 resolves to "h05"; getIdentifier
        // returns 0 if that resource is absent.
        String name = String.format(Locale.ENGLISH, "h%02d", number);
        return resources.getIdentifier(name, "raw", activity.getPackageName());
    }

    @Override
    public int compareTo(Object another) {
        Link link = (Link) another;
        int result = this.kind.compareTo(link.kind);//increasing comparison
        if (result == 0) {
            LinkQuarter other = (LinkQuarter) link;
            // Within the same kind, sorts by packed start and then by packed end, so 5_2 precedes
            // 5_3; identical values fall back to the difference of hash codes.
            int thisStart = number * 1000000 + this.quarter;
            int thisEnd = subStart == -1 ? thisStart : subStart * 1000000 + subEnd;
            int thatStart = other.number * 1000000 + other.quarter;
            int thatEnd = other.subStart == -1 ? thatStart : other.subStart * 1000000 + other.subEnd;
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
