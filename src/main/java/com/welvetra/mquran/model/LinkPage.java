/*
 * Represents a page or a range of pages from number to subNumber, where -1 in subNumber means one
 * page. The text and Parcel forms carry both fields. comparePosition checks a Word's page number
 * against the range, and compareTo sorts pages of the same kind by start and then by end.
 */
package com.welvetra.mquran.model;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.welvetra.mquran.mushaf.Word;
import com.welvetra.resources.StringRes;

public class LinkPage extends Link {

    public int number;
    public int subNumber = -1;

    public LinkPage() {
        super(ReferenceType.Page);
    }

    /**
     * After the type code, "10_12" gives pages 10 to 12; without an underscore, subNumber stays
     * -1.
     */
    public LinkPage(String link) {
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
        // For range 10 to 12, a word on page 9 gives -1, one on page 11 gives 0 and one on page 13
        // gives 1.
        int start = number;
        int end = subNumber == -1 ? number : subNumber;
        // The page's pageNumber is the number a page link stores.
        return word.page.pageNumber < start ? -1 : word.page.pageNumber > end ? 1 : 0;
    }

    //****************** PARCELABLE *******************//

    public static final Parcelable.Creator CREATOR = new LinkPageCreator();

    /**
     * Reads the kind ordinal, number and subNumber in the order writeToParcel writes them, so the
     * two methods must change together.
     */
    static void readFromParcel(LinkPage page, Parcel parcel) {
        page.kind = ReferenceType.values()[parcel.readInt()];
        page.number = parcel.readInt();
        page.subNumber = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind.ordinal());
        dest.writeInt(number);
        dest.writeInt(subNumber);
    }

    @Override
    public final String getTitle(Activity activity) {
        return activity.getString(StringRes.title_page);
    }

    @Override
    public final String getLabel() {
        return "Page " + number;
    }

    @Override
    public final int getRawResourceId(Resources resources, Activity activity) {
        // Returns 0, the same value Resources.getIdentifier gives when no resource is found.
        return 0;
    }

    @Override
    public int compareTo(Object another) {
        Link link = (Link) another;
        int result = this.kind.compareTo(link.kind);//increasing comparison
        if (result == 0) {
            LinkPage other = (LinkPage) link;
            // Within the same kind, sorts by start page and then by end page; equal ranges fall
            // back to the difference of hash codes.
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
