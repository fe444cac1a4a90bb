package com.welvetra.mquran.model;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Parcelable;

import com.welvetra.mquran.mushaf.Word;

/**
 * Link to Quran
 * Subclasses: Chapter, Part, Area, Page, Quarter, Phrase
 */
public abstract class Link implements Parcelable, Comparable {
    /**
     * Every subclass constructor sets kind, and both the text form and the parcel form begin with
     * it, so it must be non-null before appendTo or writeToParcel runs.
     */
    public ReferenceType kind;
    /**
     * Only newPhraseWithSub sets ayahStart and ayahEnd. No subclass here writes them in appendTo
     * or writeToParcel, so they are lost through asText/parse and through parceling.
     */
    public int ayahStart;
    public int ayahEnd;


    public abstract int getRawResourceId(Resources resources, Activity activity);

    /**
     * Locate a word relative to this Link
     *
     * @param word to locate
     * @return -1 before this Link ; 0 inside ; 1 after
     */
    public abstract int comparePosition(Word word);

    public Link() {
    }

    public Link(ReferenceType kind) {
        this.kind = kind;
    }

    /**
     * Text form of this Link, as read back by {@link #parse(String)}
     *
     * @return text form of this Link
     */
    public final String asText() {
        StringBuilder sb = new StringBuilder();
        appendTo(sb);
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public abstract String getTitle(Activity activity);

    /**
     * Parse a reference as String to a Link item
     *
     * @param link text form of a Link
     * @return the matching Link subclass, or null if the text or its type code is unknown
     * @see #asText()
     */
    public static Link parse(String link) {
        Link ref = null;

        if (link != null) {
            // The first character picks the subclass. The whole string, code included, is passed
            // on because each subclass constructor reads the code again. An empty string throws
            // StringIndexOutOfBoundsException here, and a non-numeric remainder throws
            // NumberFormatException in the subclass constructor.
            ReferenceType type = ReferenceType.fromCode(link.substring(0, 1));

            // An unknown type code gives null rather than an exception.
            if (type != null) {
                switch (type) {
                    case Chapter:
                        ref = new LinkChapter(link);
                        break;
                    case Area:
                        ref = new LinkArea(link);
                        break;
                    case Part:
                        ref = new LinkPart(link);
                        break;
                    case Page:
                        ref = new LinkPage(link);
                        break;
                    case Quarter:
                        ref = new LinkQuarter(link);
                        break;
                    case Phrase:
                        ref = new LinkPhrase(link);
                        break;
                }
            }
        }

        return ref;
    }

    public abstract String getLabel();

    /**
     * Get String value of this Link
     *
     * @return same text as {@link #asText()}
     */
    @Override
    public String toString() {
        // Builds the same text as asText, so string concatenation of a Link yields its parseable
        // form.
        StringBuilder sb = new StringBuilder();
        appendTo(sb);
        return sb.toString();
    }

    /**
     * Build a string description of Link and append it to provided StringBuilder
     *
     * @param sb to append text
     */
    public abstract void appendTo(StringBuilder sb);

    //*************** Link Factory for convenience *******************************

    public static Link newPhrase(int chapter, int verse) {
        LinkPhrase phrase = new LinkPhrase();
        phrase.number = chapter;
        phrase.verse = verse;
        return phrase;
    }


    public static Link newPhraseRange(int chapter, int verse, int endChapter, int endVerse) {
        LinkPhrase phrase = new LinkPhrase();
        phrase.number = chapter;
        phrase.verse = verse;
        phrase.subStart = endChapter;
        phrase.subEnd = endVerse;
        return phrase;
    }

    public static Link newPhraseFromText(String chapter, String verse) {
        LinkPhrase phrase = new LinkPhrase();
        phrase.number = Integer.parseInt(chapter);
        phrase.verse = Integer.parseInt(verse);
        return phrase;
    }

    public static Link newPhraseWithSub(int chapter, int verse, int ayahStart, int ayahEnd) {
        LinkPhrase phrase = new LinkPhrase();
        phrase.number = chapter;
        phrase.verse = verse;
        phrase.ayahStart = ayahStart;
        phrase.ayahEnd = ayahEnd;
        return phrase;
    }

    public static Link newChapter(int chapter) {
        LinkChapter item = new LinkChapter();
        item.number = chapter;
        return item;
    }

    public static Link newArea(int area) {
        LinkArea item = new LinkArea();
        item.number = area;
        return item;
    }

    public static Link newPage(int page) {
        LinkPage item = new LinkPage();
        item.number = page;
        return item;
    }

    public static Link newPart(int part) {
        LinkPart item = new LinkPart();
        item.number = part;
        return item;
    }

    /**
     * number is the part, and quarter is the quarter within that part.
     */
    public static Link newQuarter(int part, int quarter) {
        LinkQuarter item = new LinkQuarter();
        item.number = part;
        item.quarter = quarter;
        return item;
    }
}
