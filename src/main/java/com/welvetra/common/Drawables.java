/*
 * Int drawable ids for the bookmark icon and the ic_menu_mutashabihat icon, held as compile-time
 * constants.
 */
package com.welvetra.common;

/**
 * Drawable ids of the marks drawn over a page.
 */
public final class Drawables {
    public static final int ic_bookmark = 0x7f020058;
    public static final int ic_menu_mutashabihat = 0x7f02008f;
}
