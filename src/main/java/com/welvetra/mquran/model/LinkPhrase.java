/*
 * Represents one verse, given as chapter number and verse, or a span from that verse to end
 * chapter subStart and end verse subEnd. Each chapter and verse pair is packed into one integer as
 * chapter * 1000000 + verse. comparePosition and compareTo both compare these packed values, so
 * positions order by chapter first and by verse second.
 */
package com.welvetra.mquran.model;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.welvetra.mquran.mushaf.Word;
import com.welvetra.resources.StringRes;

public class LinkPhrase extends Link {

    public int number;
    public int verse;
    /**
     * -1 in subStart means a single verse. appendTo and the comparisons check only subStart, so
     * subEnd is used only when subStart is set.
     */
    public int subStart = -1;
    public int subEnd = -1;

    public LinkPhrase() {
        super(ReferenceType.Phrase);
    }

    /**
     * Needs at least a chapter and a verse after the type code: "2_255" is one verse, and
     * "2_255_3_5" runs from 2:255 through 3:5.
     */
    public LinkPhrase(String link) {
        kind = ReferenceType.fromCode(link.substring(0, 1));
        String[] array = link.substring(1).split("_");
        number = Integer.parseInt(array[0]);
        verse = Integer.parseInt(array[1]);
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
        sb.append(verse);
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
        // Verse 2:255 packs to 2000255 and end 3:5 packs to 3000005, so a word at sura 2, ayah 300
        // (2000300) falls inside and gives 0.
        int start = number * 1000000 + verse;
        int end = subStart == -1 ? start : subStart * 1000000 + subEnd;
        int value = word.sura * 1000000 + word.ayah;
        return value < start ? -1 : value > end ? 1 : 0;
    }

    //****************** PARCELABLE *******************//

    public static final Parcelable.Creator CREATOR = new LinkPhraseCreator();

    /**
     * Reads the fields back in the same order writeToParcel writes them.
     */
    static void readFromParcel(LinkPhrase phrase, Parcel parcel) {
        phrase.kind = ReferenceType.values()[parcel.readInt()];
        phrase.number = parcel.readInt();
        phrase.verse = parcel.readInt();
        phrase.subStart = parcel.readInt();
        phrase.subEnd = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind.ordinal());
        dest.writeInt(number);
        dest.writeInt(verse);
        dest.writeInt(subStart);
        dest.writeInt(subEnd);
    }

    @Override
    public final String getTitle(Activity activity) {
        return activity.getString(StringRes.title_phrase);
    }

    @Override
    public final String getLabel() {
        return number + "-" + verse;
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
            LinkPhrase other = (LinkPhrase) link;
            // Within the same kind, sorts by packed start and then by packed end; identical spans
            // fall back to the difference of hash codes.
            int thisStart = number * 1000000 + verse;
            int thisEnd = subStart == -1 ? thisStart : subStart * 1000000 + subEnd;
            int thatStart = other.number * 1000000 + other.verse;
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
