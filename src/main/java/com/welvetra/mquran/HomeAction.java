/*
 * Lists actions, each tied to the ScreenType it belongs to and a pinned flag, with LAST_READ,
 * TAG_MGR and ACTIONS as the three pinned ones.
 */
package com.welvetra.mquran;

/**
 * Actions, each bound to a screen type
 */
public enum HomeAction {
    LAST_READ(ScreenType.HOME, true),

    TABS(ScreenType.HOME, false),

    OPEN_PART(ScreenType.PARTS, false),

    OPEN_PART_DETAILS(ScreenType.PARTS, false),

    READ_RATING(ScreenType.DETAIL, false),

    READ_COUNT(ScreenType.DETAIL, false),

    TAG_MGR(ScreenType.DETAIL, true),

    SCROLL_PAGE(ScreenType.PAGE, false),

    ACTIONS(ScreenType.PAGE, true);

    ScreenType screen;
    boolean pinned;

    HomeAction(ScreenType screen, boolean pinned) {
        this.screen = screen;
        this.pinned = pinned;
    }
}
