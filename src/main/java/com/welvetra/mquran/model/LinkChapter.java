/*
 * Represents a chapter or a run of chapters, from number to subNumber, where -1 in subNumber means
 * a single chapter. The text form, the Parcel form and both comparisons derive the same start and
 * end from these two fields. getRawResourceId turns the chapter number into a raw resource name
 * and looks it up.
 */
package com.welvetra.mquran.model;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.welvetra.mquran.mushaf.Word;
import com.welvetra.resources.StringRes;

import java.util.Locale;

public class LinkChapter extends Link {

    public int number;
    /**
     * -1 marks no end chapter: appendTo then omits the underscore suffix, and the comparisons
     * treat the end as number.
     */
    public int subNumber = -1;

    public LinkChapter() {
        super(ReferenceType.Chapter);
    }

    /**
     * Splits the text after the one-character type code on underscores, so "2_5" gives number 2
     * and subNumber 5, while "2" leaves subNumber at -1; a non-numeric piece makes parseInt throw.
     */
    public LinkChapter(String link) {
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
        // A word in any chapter from start to end inclusive gives 0; for range 2 to 5, a word in
        // sura 1 gives -1 and one in sura 6 gives 1.
        int start = number;
        int end = subNumber == -1 ? number : subNumber;
        return word.sura < start ? -1 : word.sura > end ? 1 : 0;
    }

    //****************** PARCELABLE *******************//

    public static final Parcelable.Creator CREATOR = new LinkChapterCreator();

    static void readFromParcel(LinkChapter chapter, Parcel parcel) {
        chapter.kind = ReferenceType.values()[parcel.readInt()];
        chapter.number = parcel.readInt();
        chapter.subNumber = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind.ordinal());
        dest.writeInt(number);
        dest.writeInt(subNumber);
    }


    @Override
    public final String getTitle(Activity activity) {
        return activity.getString(StringRes.title_chapter);
    }

    @Override
    public final String getLabel() {
        return number + "-" + NameFormatter.chapterName(number);
    }

    @Override
    public final int getRawResourceId(Resources resources, Activity activity) {
        // Chapter 7 becomes "s007"; getIdentifier returns 0 when no raw resource has that name.
        String name = String.format(Locale.ENGLISH, "s%03d", number);
        return resources.getIdentifier(name, "raw", activity.getPackageName());
    }

    @Override
    public int compareTo(Object another) {
        Link link = (Link) another;
        int result = this.kind.compareTo(link.kind);//increasing comparison
        if (result == 0) {
            LinkChapter other = (LinkChapter) link;
            // Within the same kind, sorts by start chapter and then by end chapter, so 2 sorts
            // before 2_5 and 2_5 before 3; equal ranges fall back to the difference of hash codes.
            int thisStart = this.number;
            int thisEnd = subNumber == -1 ? thisStart : subNumber;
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
