/*
 * Edits a Link as ten number fields laid out in from/to pairs for page, chapter, verse, part and
 * quarter. bind stores the target column and fills the fields from a Link. refresh parses the
 * fields back into a Link of the kind implied by which fields are filled, and writes it into that
 * column. The chapter pair serves both Chapter and Phrase links, and the part pair serves both
 * Part and Quarter links, so the verse and quarter fields decide between those kinds. bind must
 * run before refresh, because refresh writes through the column that bind stores.
 */
package com.welvetra.mquran;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.LinkChapter;
import com.welvetra.mquran.model.LinkPage;
import com.welvetra.mquran.model.LinkPart;
import com.welvetra.mquran.model.LinkPhrase;
import com.welvetra.mquran.model.LinkQuarter;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.ViewIds;

import lombok.val;
import net.sf.c.logging.Logger;
import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.FieldEditor;

public class LinkEditor extends LinearLayout implements FieldEditor {
    /**
     * Each pair is a start number and an optional end number; an empty end field stands for the -1
     * "no end" value of the Link types.
     */
    private final EditText fromPageNumber;
    private final EditText toPageNumber;
    private final EditText fromChapterNumber;
    private final EditText toChapterNumber;
    private final EditText fromPhraseNumber;
    private final EditText toPhraseNumber;
    private final EditText fromPartNumber;
    private final EditText toPartNumber;
    private final EditText fromQuarterNumber;
    private final EditText toQuarterNumber;

    /**
     * Null until bind runs; refresh dereferences it without a check.
     */
    private Column column;

    @Override
    public void setHint(int hintId) {
        // Ignore
    }

    @Override
    public void setHint(CharSequence hint) {
        // Ignore
    }

    /**
     * Writes a Link into the fields so that refresh rebuilds the same kind of Link from them.
     */
    private void fillFields(Link link) {
        // Every field is cleared first. refresh picks the first non-empty group, so a stale page
        // number left over from an earlier link would turn the next chapter link into a page link.
        fromPageNumber.setText("");
        toPageNumber.setText("");
        fromChapterNumber.setText("");
        toChapterNumber.setText("");
        fromPhraseNumber.setText("");
        toPhraseNumber.setText("");
        fromPartNumber.setText("");
        toPartNumber.setText("");
        fromQuarterNumber.setText("");
        toQuarterNumber.setText("");

        // With no link or no kind, all fields stay empty, and a later refresh stores null.
        if (link == null || link.kind == null)
            return;

        switch (link.kind) {
            case Chapter:
                fromChapterNumber.setText((((LinkChapter) link).number) + "");
                // -1 marks a link with no end number, and its "to" field is left blank.
                if (((LinkChapter) link).subNumber != -1) {
                    toChapterNumber.setText((((LinkChapter) link).subNumber + ""));
                }
                break;
            case Page:
                fromPageNumber.setText((((LinkPage) link).number) + "");
                if (((LinkPage) link).subNumber != -1) {
                    toPageNumber.setText((((LinkPage) link).subNumber + ""));
                }
                break;
            // A Phrase shares the chapter fields: number and subStart fill the chapter pair, verse
            // and subEnd fill the verse pair. For example, number 2 and verse 255 with both subs
            // at -1 fill only fromChapter "2" and fromPhrase "255".
            case Phrase:
                fromChapterNumber.setText((((LinkPhrase) link).number) + "");
                if (((LinkPhrase) link).subStart != -1) {
                    toChapterNumber.setText((((LinkPhrase) link).subStart + ""));
                }
                fromPhraseNumber.setText((((LinkPhrase) link).verse) + "");
                if (((LinkPhrase) link).subEnd != -1) {
                    toPhraseNumber.setText((((LinkPhrase) link).subEnd + ""));
                }
                break;
            case Part:
                fromPartNumber.setText((((LinkPart) link).number) + "");
                if (((LinkPart) link).subNumber != -1) {
                    toPartNumber.setText((((LinkPart) link).subNumber + ""));
                }
                break;
            // A Quarter maps onto the part fields in the same way that a Phrase maps onto the
            // chapter fields.
            case Quarter:
                fromPartNumber.setText((((LinkQuarter) link).number) + "");
                if (((LinkQuarter) link).subStart != -1) {
                    toPartNumber.setText((((LinkQuarter) link).subStart + ""));
                }
                fromQuarterNumber.setText((((LinkQuarter) link).quarter) + "");
                if (((LinkQuarter) link).subEnd != -1) {
                    toQuarterNumber.setText((((LinkQuarter) link).subEnd + ""));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void bind(Column column, Class ownerType, Object value) {
        // The column is stored before the fields are filled, so a following refresh writes into
        // this column.
        this.column = column;
        fillFields((Link) value);
    }

    @Override
    public final void refresh() {
        // Any parse failure skips setValue, so the column keeps its previous value.
        try {
            final Link result;
            {
                final String pageNo = fromPageNumber.getText().toString();
                final String pageNoTo = toPageNumber.getText().toString();
                final String chapNo = fromChapterNumber.getText().toString();
                final String chapNoTo = toChapterNumber.getText().toString();
                final String verseNo = fromPhraseNumber.getText().toString();
                final String verseNoTo = toPhraseNumber.getText().toString();

                final String partNo = fromPartNumber.getText().toString();
                final String partNoTo = toPartNumber.getText().toString();
                final String quarterNo = fromQuarterNumber.getText().toString();
                final String quarterNoTo = toQuarterNumber.getText().toString();

                // The page field takes precedence: if both the page and chapter fields are filled,
                // only the page pair is read and the chapter fields are ignored. An end field is
                // parsed only when it is non-empty.
                if (pageNo.length() > 0) {
                    val link = new LinkPage();
                    link.number = Integer.parseInt(pageNo);
                    if (pageNoTo.length() > 0)
                        link.subNumber = Integer.parseInt(pageNoTo);
                    result = link;
                } else if (chapNo.length() > 0) {
                    // A filled verse field makes this a Phrase and not a Chapter. For example,
                    // chapter "2" with verse "5" yields a LinkPhrase, and chapter "2" alone yields
                    // a LinkChapter.
                    if (verseNo.length() > 0) {
                        val link = new LinkPhrase();
                        link.number = Integer.parseInt(chapNo);
                        if (chapNoTo.length() > 0)
                            link.subStart = Integer.parseInt(chapNoTo);
                        link.verse = Integer.parseInt(verseNo);
                        if (verseNoTo.length() > 0)
                            link.subEnd = Integer.parseInt(verseNoTo);
                        result = link;
                    } else {
                        val link = new LinkChapter();
                        link.number = Integer.parseInt(chapNo);
                        if (chapNoTo.length() > 0)
                            link.subNumber = Integer.parseInt(chapNoTo);
                        result = link;
                    }
                } else if (partNo.length() > 0) {
                    // A filled quarter field turns a part link into a Quarter link, just as the
                    // verse field does for chapters.
                    if (quarterNo.length() > 0) {
                        val link = new LinkQuarter();
                        link.number = Integer.parseInt(partNo);
                        if (partNoTo.length() > 0)
                            link.subStart = Integer.parseInt(partNoTo);
                        link.quarter = Integer.parseInt(quarterNo);
                        if (quarterNoTo.length() > 0)
                            link.subEnd = Integer.parseInt(quarterNoTo);
                        result = link;
                    } else {
                        val link = new LinkPart();
                        link.number = Integer.parseInt(partNo);
                        if (partNoTo.length() > 0)
                            link.subNumber = Integer.parseInt(partNoTo);
                        result = link;
                    }
                } else {
                    // With every start field empty, the column is cleared to null.
                    result = null;
                }
            }
            this.column.setValue(result);
        } catch (NumberFormatException e) {
            Logger.error("LINK", "Link parser", e);
        }
    }

    @Override
    public final boolean hasValue() {
        // The column is written only by refresh, so the save handler must always call it.
        return false;
    }

    public LinkEditor(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        // The layout is inflated without attaching and then added by hand, so the fields can be
        // looked up in it before addView.
        View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutResources.link_editor, this, false);
        fromPageNumber = (EditText) layout.findViewById(ViewIds.fromPageNumber);
        toPageNumber = (EditText) layout.findViewById(ViewIds.toPageNumber);

        fromChapterNumber = (EditText) layout.findViewById(ViewIds.fromChapterNumber);
        toChapterNumber = (EditText) layout.findViewById(ViewIds.toChapterNumber);

        fromPhraseNumber = (EditText) layout.findViewById(ViewIds.fromPhraseNumber);
        toPhraseNumber = (EditText) layout.findViewById(ViewIds.toPhraseNumber);

        fromPartNumber = (EditText) layout.findViewById(ViewIds.fromPartNumber);
        toPartNumber = (EditText) layout.findViewById(ViewIds.toPartNumber);

        fromQuarterNumber = (EditText) layout.findViewById(ViewIds.fromQuarterNumber);
        toQuarterNumber = (EditText) layout.findViewById(ViewIds.toQuarterNumber);

        addView(layout);
    }
}
