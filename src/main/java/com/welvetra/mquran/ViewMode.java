package com.welvetra.mquran;

/**
 * Int values for PageView.mode; MODE_SELECT makes draw() paint the selection area.
 */
public final class ViewMode {
    /**
     * Normal mode
     */
    public static final int MODE_NORMAL = 1;
    /**
     * Select mode - selecting an area of the page
     */
    public static final int MODE_SELECT = 2;

    private static final int[] VALUES = {MODE_NORMAL, MODE_SELECT};

    protected ViewMode() {
    }
}
