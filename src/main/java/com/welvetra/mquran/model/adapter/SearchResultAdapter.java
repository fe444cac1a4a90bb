/*
 * Shows dictionary search results in an expandable list. Each group row holds a search entry and a
 * table name, and getChildrenCursor queries that table for rows whose normalized text or phonetic
 * encoding contains the entry. Before the query, the entry has its diacritics mapped through
 * SearchStore.diacriticMap, is lower-cased, and is encoded word by word with the Match Rating
 * Approach encoder. Both forms are selected back as constant columns, so bindChildView can colour
 * the matching words red without any extra state. Each child row shows the verse text, carries its
 * LinkPhrase as the view tag, and shows its sura, aya and quarter label.
 */
package com.welvetra.mquran.model.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorTreeAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.PlaybackController;
import com.welvetra.mquran.dictionary.CharMapping;
import com.welvetra.mquran.dictionary.SearchStore;
import com.welvetra.mquran.dictionary.SearchTables;
import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.LinkPhrase;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.ViewIds;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import net.sf.c.logging.Logger;
import net.sf.talmetec.database.schema.TableSchema;
import net.sf.talmetec.gui.CustomTypefaceSpan;

import org.apache.commons.codec.language.MatchRatingApproachEncoder;

public final class SearchResultAdapter extends CursorTreeAdapter {
    public HashMap cache;

    /**
     * Maps the hash code of each cursor returned by getChildrenCursor to the entry it was queried
     * for.
     */
    private final Map childCursors;
    /**
     * Store whose helper supplies the readable database for child queries; no query runs once its
     * helper is closed.
     */
    private final SearchStore dictionary;
    private final Typeface typeface;
    private final LayoutInflater inflater;

    public SearchResultAdapter(SearchStore dictionary, Cursor cursor, Context context, Typeface typeface) {
        super(cursor, context);
        this.cache = new HashMap();
        this.childCursors = new HashMap();
        this.dictionary = dictionary;
        this.typeface = typeface;
        this.inflater = LayoutInflater.from(context);
    }

    public final View newGroupView(Context context, Cursor groupCursor, boolean isExpanded, ViewGroup parentView) {
        final View view = this.inflater.inflate(LayoutResources.searchresult_list_group, parentView, false);
        // A group cursor with at most one row gets that group expanded as soon as its view is
        // made; the cast requires the parent to be an ExpandableListView.
        if (groupCursor.getCount() <= 1) {
            ((ExpandableListView) parentView).expandGroup(groupCursor.getPosition());
        }
        return view;
    }

    public final void bindGroupView(View view, Context context, Cursor cursor, boolean isExpanded) {
        final TextView groupView = (TextView) view.findViewById(ViewIds.searchresultListGroup);
        if (groupView != null) {
            // The label is the entry followed by its child count, for example "sabr (3)".
            groupView.setText(cursor.getString(cursor.getColumnIndex(SearchTables.instance.entry.name)) + " (" + getChildrenCount(cursor.getPosition()) + ")");
            // With a single group the header is hidden, and newGroupView has already expanded it,
            // so the children appear as a flat list.
            if (cursor.getCount() <= 1) {
                groupView.setVisibility(View.GONE);
            } else {
                groupView.setVisibility(View.VISIBLE);
            }
            if (this.typeface != null) {
                groupView.setTypeface(this.typeface, Typeface.BOLD);
                groupView.setTextSize((int) (AppPreferences.getInstance().getArTextSize() * 0.8));
            } else {
                groupView.setTypeface(Typeface.DEFAULT);
                groupView.setTextSize(13.0F);
            }
        }
    }

    public final View newChildView(Context context, Cursor cursor, boolean isExpanded, ViewGroup parentView) {
        return this.inflater.inflate(LayoutResources.searchresult_list_detail, parentView, false);
    }

    public final void bindChildView(View view, Context context, Cursor cursor, boolean isExpanded) {
        // The entry and entryPhonetic columns are the constant values selected in
        // getChildrenCursor, so every child of a group carries that group's search forms.
        final LinkPhrase linkPhrase = (LinkPhrase) Link.parse(cursor.getString(cursor.getColumnIndex(SearchTables.instance.position.name)));
        final TextView textView = (TextView) view.findViewById(ViewIds.searchresultListItemContent);
        final String contents = cursor.getString(cursor.getColumnIndex(SearchTables.instance.contents.name));
        final Spannable span = new SpannableString(contents);
        final String normalized = cursor.getString(cursor.getColumnIndex(SearchTables.instance.normalized.name));
        final String phonetic = cursor.getString(cursor.getColumnIndex(SearchTables.instance.phonetic.name));
        final String arrayNormalized[] = TextUtils.split(normalized, " ");
        final String entry = cursor.getString(cursor.getColumnIndex(SearchTables.instance.entry.name));
        final String entryPhonetic = cursor.getString(cursor.getColumnIndex(SearchTables.instance.entryPhonetic.name));
        // Words of contents, normalized and phonetic are split on single spaces and taken to line
        // up by index, because a match index found in normalized or phonetic words picks the words
        // of contents to colour.
        final String arrayText[] = TextUtils.split(contents, " ");

        String[] phoneticWords = new String[0];
        // A null phonetic column leaves an empty array, so the phonetic pass colours nothing.
        if (phonetic != null) {
            phoneticWords = TextUtils.split(phonetic, " ");
        }
        // An empty entry skips this pass; otherwise every word that contains the entry gets its
        // own span, and spans may overlap.
        if (entry.length() > 0) {
            for (int i = 0; i < arrayNormalized.length; i++) {
                try {
                    // A match at word i colours from the start of word i-1 (word i when i<=1), for
                    // the length of words i and i+1. In "a bb ccc dd" with i=2, offset=2 and
                    // length=3+1+2=6, so "bb ccc" turns red.
                    if (arrayNormalized[i].indexOf(entry) != -1) {
                        int start;
                        if (i > 1) {
                            start = i - 1;
                        } else {
                            start = i;
                        }
                        int offset = wordOffset(arrayText, start);
                        int length = arrayText[i].length();
                        if (i + 1 < arrayNormalized.length) {
                            length += arrayText[i + 1].length() + 1;
                        }
                        span.setSpan(new ForegroundColorSpan(Color.RED), offset, offset + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    // An index or span error is logged only for that word, and the loop goes on
                    // with the next one.
                    Logger.error("LISTADAPTER", "Build text", e);
                }
            }
        }
        // An empty entryPhonetic skips the phonetic pass.
        if (entryPhonetic.length() > 0) {
            for (int i = 0; i < phoneticWords.length; i++) {
                try {
                    // A phonetic hit uses the same start shift but covers up to five words from
                    // word i. Each extra word counts only while that index exists in phoneticWords.
                    int idx = phoneticWords[i].indexOf(entryPhonetic);
                    if (idx != -1) {
                        int start;
                        if (i > 1) {
                            start = i - 1;
                        } else {
                            start = i;
                        }
                        // Example: for "a bb ccc dd e ff" with a hit at i=1, start is 1 and offset
                        // is 2, and the length adds words 1 to 5 with their spaces: 2+4+3+2+3=14.
                        // The span runs from 2 to 16, so everything after "a " turns red.
                        int offset = wordOffset(arrayText, start);
                        int length = arrayText[i].length();
                        if (i + 1 < phoneticWords.length) {
                            length += arrayText[i + 1].length() + 1;
                        }
                        if (i + 2 < phoneticWords.length) {
                            length += arrayText[i + 2].length() + 1;
                        }
                        if (i + 3 < phoneticWords.length) {
                            length += arrayText[i + 3].length() + 1;
                        }
                        if (i + 4 < phoneticWords.length) {
                            length += arrayText[i + 4].length() + 1;
                        }
                        span.setSpan(new ForegroundColorSpan(Color.RED), offset, offset + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    Logger.error("LISTADAPTER", "Build text", e);
                }
            }
        }
        if (this.typeface != null) {
            // The padding is 2dp wide and 1dp high, converted to pixels.
            final float paddingWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, context.getResources().getDisplayMetrics());
            final float paddingHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, context.getResources().getDisplayMetrics());
            final CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("stringValue", this.typeface, paddingWidth, paddingHeight);
            final SpannableStringBuilder fontSpan = new SpannableStringBuilder(span);
            // The typeface span covers the whole text on top of the red spans copied from span.
            fontSpan.setSpan(customTypefaceSpan, 0, fontSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The typeface is applied with NORMAL style here, where the group header uses BOLD.
            textView.setTypeface(this.typeface, Typeface.NORMAL);
            textView.setTextSize(AppPreferences.getInstance().getArTextSize());
            textView.setText(fontSpan);
        } else {
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextSize(14.0F);
            textView.setText(span);
        }
        // The parsed LinkPhrase is stored as the row view's tag.
        view.setTag(linkPhrase);
        final TextView positionView = (TextView) view.findViewById(ViewIds.searchresultListItemPosition);

        // The first two values from findLocation give the quarter whose label is shown after
        // "Para".
        final Integer[] positions = PlaybackController.instance().quran.findLocation(linkPhrase.number, linkPhrase.verse);
        final Link quarter = Link.newQuarter(positions[0], positions[1]);

        positionView.setText(new StringBuilder().append("Sura ")
                .append(linkPhrase.number)
                .append(" Aya ")
                .append(linkPhrase.verse)
                .append("      Para ")
                .append(quarter.getLabel()));
    }

    // Character offset of the word at maxIndex, assuming single-space separators.
    private static int wordOffset(String[] wordArray, int maxIndex) {
        int offset = 0;
        // For ["a","bb","ccc"] and maxIndex 2, the offset is 2+3=5, which is where "ccc" starts in
        // "a bb ccc".
        for (int i = 0; i < maxIndex; i++) {
            offset += wordArray[i].length() + 1;
        }
        return offset;
    }

    protected final Cursor getChildrenCursor(Cursor groupCursor) {
        Cursor result = null;
        String entry = groupCursor.getString(groupCursor.getColumnIndex(SearchTables.instance.entry.name));
        // The group's TABLE column names the table to search, and SearchStore.findTable returns
        // its schema.
        TableSchema table = SearchStore.findTable(groupCursor.getString(groupCursor.getColumnIndex("TABLE")));
        SearchStore store = this.dictionary;
        // When the helper is closed no query runs and null is returned, so the group shows no
        // children.
        if (!store.helper.closed) {
            String mappedEntry = entry;
            if (mappedEntry != null) {
                // Each mapping is applied with replaceAll, so its characters value acts as a
                // regular expression; the matches are replaced by a base letter so the entry can
                // be compared with the normalized column.
                for (CharMapping mapping : SearchStore.diacriticMap) {
                    mappedEntry = mappedEntry.replaceAll(mapping.characters, mapping.letter);
                }
            }
            String lowerEntry = mappedEntry.toLowerCase();
            MatchRatingApproachEncoder encoder = new MatchRatingApproachEncoder();
            StringBuffer phoneticString = new StringBuffer();
            StringTokenizer tokenizer = new StringTokenizer(lowerEntry);
            while (tokenizer.hasMoreTokens()) {
                String word = tokenizer.nextToken();
                // Words are encoded one by one and joined with single spaces, in the same layout
                // as the phonetic column that bindChildView splits on spaces.
                String encodedWord = encoder.encode(word);
                if (phoneticString.length() > 0) {
                    phoneticString.append(" ");
                }
                phoneticString.append(encodedWord);
            }
            StringBuilder sb = new StringBuilder();
            // rowid is aliased to _id because cursor adapters need an _id column.
            sb.append("SELECT rowid as _id,");
            sb.append(SearchTables.instance.normalized);
            sb.append(",");
            sb.append(SearchTables.instance.contents);
            sb.append(",");
            sb.append(SearchTables.instance.phonetic);
            sb.append(",");
            sb.append(SearchTables.instance.position);
            // The raw entry and its phonetic form are selected as constant columns under the entry
            // and entryPhonetic names, so every returned row carries them.
            sb.append(",? as ");
            sb.append(SearchTables.instance.entry);
            sb.append(",");
            sb.append("? as ");
            sb.append(SearchTables.instance.entryPhonetic);
            sb.append(" from ");
            sb.append(table.table.name);
            sb.append(" where ");
            sb.append(SearchTables.instance.normalized);
            sb.append(" LIKE ?");
            sb.append(" or (");
            sb.append(SearchTables.instance.phonetic);
            // An entry without a phonetic form (only one-character words) matches no phonetic row.
            sb.append(" LIKE ? and ? <> '');");
            String query = sb.toString();
            Logger.debug("DictionaryDatabase", query);
            // The argument order must match the placeholders: two selected values, then the LIKE
            // patterns for normalized and phonetic, then the phonetic form that must not be empty.
            String[] queryArgs = {lowerEntry, phoneticString.toString(), "%" + lowerEntry + "%", "%" + phoneticString + "%", phoneticString.toString()};
            // All five values are bound as arguments rather than joined into the SQL, so quotes or
            // wildcards in the entry cannot change the query's shape.
            Cursor cursor = store.helper.getReadableDatabase().rawQuery(query, queryArgs);
            if (cursor == null) {
                Logger.error("DictionaryDatabase", "No cursor defined");
            } else if (cursor.moveToFirst()) {
                result = cursor;
            } else {
                Logger.error("DictionaryDatabase", "No match");
                cursor.close();
            }
        }
        if (result != null) {
            // Records which entry each returned cursor was queried for, keyed by the cursor's hash
            // code.
            this.childCursors.put(Integer.valueOf(result.hashCode()), entry);
        }
        return result;
    }
}
