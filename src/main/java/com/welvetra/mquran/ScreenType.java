package com.welvetra.mquran;

/**
 * Screen types
 */
public enum ScreenType {
    /**
     * Each HomeAction constant is bound to exactly one of these.
     */
    HOME, PARTS, DETAIL, PAGE
}
