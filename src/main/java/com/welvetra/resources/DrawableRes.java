/*
 * Int constants only; nothing here looks up resources.
 */
package com.welvetra.resources;

/**
 * Drawable ids of the search translation menu.
 */
public final class DrawableRes {
    /**
     * Each value equals the same-named field in DrawableResources, so the two classes can be used
     * interchangeably.
     */
    public static final int ic_menu_translation = 0x7f020094;
    public static final int ic_menu_translation_en = 0x7f020095;
    public static final int ic_menu_translation_fr = 0x7f020096;
    public static final int ic_menu_translation_tr = 0x7f020097;
}
