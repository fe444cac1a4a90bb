package com.welvetra.mquran;

/**
 * Int values for PagesAdapter.mode: what a gesture on a page does.
 */
public final class PageMode {
    /**
     * Taps select verses and a long press opens a note or the similar verses.
     */
    public static final int NOTE_MODE_DEFAULT = 1;
}
