/*
 * Feeds an expandable list from a group cursor whose rows carry a PHRASE and a MARKER string. Each
 * group's children come from a map of cursors supplied by the caller, keyed by the group's
 * REPETITIONS value. Group and child rows both show the phrase, coloured by highlightPhrase from
 * its markers. They use the given typeface at a size taken from AppPreferences, or a fixed size
 * with the default typeface when none is given. Each child view is tagged with the LinkPhrase
 * parsed from its LINK column and shows its sura, aya and the quarter label found through
 * PlaybackController's quran.
 */
package com.welvetra.mquran.model.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorTreeAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.PlaybackController;
import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.LinkPhrase;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.ViewIds;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class MutashabihatAdapter extends CursorTreeAdapter {
    public HashMap cache;

    private final Map childCursors;
    private final Typeface typeface;
    private final LayoutInflater inflater;

    /**
     * Child cursors keyed by a group's REPETITIONS string; the map is supplied by the caller, and
     * getChildrenCursor only looks cursors up in it.
     */
    private final Map repetitionCursors;

    public MutashabihatAdapter(Cursor cursor, Context context, Typeface typeface, Map repetitionCursors) {
        super(cursor, context);
        this.cache = new HashMap();
        this.childCursors = new HashMap();
        this.typeface = typeface;
        this.inflater = LayoutInflater.from(context);
        this.repetitionCursors = repetitionCursors;
    }

    public final View newGroupView(Context context, Cursor groupCursor, boolean isExpanded, ViewGroup parentView) {
        final View view = this.inflater.inflate(LayoutResources.display_mutashabihat_group, parentView, false);
        // When the group cursor holds at most one row, that group is expanded as soon as its view
        // is made, so its children show without a tap; the cast requires the parent to be an
        // ExpandableListView.
        if (groupCursor.getCount() <= 1) {
            ((ExpandableListView) parentView).expandGroup(groupCursor.getPosition());
        }
        return view;
    }

    public final void bindGroupView(View view, Context context, Cursor cursor, boolean isExpanded) {
        TextView groupView = (TextView) view.findViewById(ViewIds.searchresultListGroup);
        if (groupView != null) {
            groupView.setText(highlightPhrase(cursor.getString(cursor.getColumnIndex("PHRASE")), cursor.getString(cursor.getColumnIndex("MARKER"))));
            groupView.setVisibility(View.VISIBLE);
            if (this.typeface != null) {
                // Group text is 80% of the Arabic text size, cut to an int, so a size of 19 gives
                // 15.
                groupView.setTypeface(this.typeface, Typeface.BOLD);
                groupView.setTextSize((int) (AppPreferences.getInstance().getArTextSize() * 0.8));
            } else {
                groupView.setTypeface(Typeface.DEFAULT);
                groupView.setTextSize(13.0F);
            }
        }
    }

    // Markers are ";"-separated entries of the form "offset x length x colorCode".
    private static Spannable highlightPhrase(String phrase, String markers) {
        int color;

        Spannable span = new SpannableString(phrase);

        // An empty marker string leaves the phrase uncoloured; a null marker string throws here.
        if (markers.length() > 0) {

            String tokens[] = TextUtils.split(markers, Pattern.quote(";"));
            for (String token : tokens) {
                // Each token needs at least three integer fields split on "x"; fewer fields or
                // non-numeric text throw, and the whole phrase fails. Example: "3x4x6" colours
                // four characters red, starting at offset 3.
                final String[] fields = TextUtils.split(token, "x");
                int offset = Integer.parseInt(fields[0]);
                int length = Integer.parseInt(fields[1]);
                int colorCode = Integer.parseInt(fields[2]);

                // Only codes 6, 10 and 11 get a colour; any other code draws black.
                switch (colorCode) {
                    case 6:
                        color = Color.RED;
                        break;

                    case 10:
                        color = Color.BLUE;
                        break;

                    case 11:
                        color = Color.GREEN;
                        break;

                    default:
                        color = Color.BLACK;
                }
                // Offset and length are clamped to the phrase so the span cannot run past its end:
                // in a 10-character phrase, "8x5x10" becomes offset 8 and length 2, and the blue
                // span ends at 10.
                if (offset >= span.length()) {
                    offset = span.length();
                }
                if (offset + length >= span.length()) {
                    length = span.length() - offset;
                }
                span.setSpan(new ForegroundColorSpan(color), offset, offset + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    public final View newChildView(Context context, Cursor cursor, boolean isExpanded, ViewGroup parentView) {
        return this.inflater.inflate(LayoutResources.display_mutashabihat_detail, parentView, false);
    }

    public final void bindChildView(View view, Context context, Cursor cursor, boolean isExpanded) {
        // Child rows get the full Arabic text size, where the group row gets 80%; the phrase is
        // coloured the same way as in the group row.
        final Spannable span = highlightPhrase(cursor.getString(cursor.getColumnIndex("PHRASE")), cursor.getString(cursor.getColumnIndex("MARKER")));
        // The cast requires the LINK column to parse to a LinkPhrase.
        final LinkPhrase linkPhrase = (LinkPhrase) Link.parse(cursor.getString(cursor.getColumnIndex("LINK")));
        final TextView textView = (TextView) view.findViewById(ViewIds.searchresultListItemContent);
        if (this.typeface != null) {
            textView.setTypeface(this.typeface, Typeface.BOLD);
            textView.setTextSize(AppPreferences.getInstance().getArTextSize());
            textView.setText(span);
        } else {
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextSize(14.0F);
            textView.setText(span);
        }
        // The parsed LinkPhrase is stored as the row view's tag, where other code can read the
        // sura and verse back from the view.
        view.setTag(linkPhrase);

        final TextView positionView = (TextView) view.findViewById(ViewIds.searchresultListItemPosition);

        // findLocation takes the sura number and verse, and its first two values go to
        // Link.newQuarter; that quarter's label is shown after "Para".
        final Integer[] positions = PlaybackController.instance().quran.findLocation(linkPhrase.number, linkPhrase.verse);
        final Link quarter = Link.newQuarter(positions[0], positions[1]);

        positionView.setText(new StringBuilder().append("Sura ")
                .append(linkPhrase.number)
                .append(" Aya ")
                .append(linkPhrase.verse)
                .append("      Para ")
                .append(quarter.getLabel()));
    }

    protected final Cursor getChildrenCursor(Cursor groupCursor) {
        // The child cursor is found by the group's REPETITIONS text; a key that is not in the map
        // gives null.
        return (Cursor) this.repetitionCursors.get(groupCursor.getString(groupCursor.getColumnIndex("REPETITIONS")));
    }
}
