/*
 * Plain int constants grouped by the screens that use them.
 */
package com.welvetra.resources;

/**
 * Drawable ids of the cards, the page bar, the reciter grid and the page menus.
 */
public final class DrawableResources {
    public static final int card_border_background = 0x7f020041;
    public static final int cardinner_border_background = 0x7f020042;
    public static final int ic_faq = 0x7f020066;
    public static final int ic_help = 0x7f020067;
    /**
     * ic_menu_audio_mute and ic_menu_audio_stream live here, not in Drawables with the other
     * ic_menu_audio ids, although their values fall inside that class's range.
     */
    public static final int ic_menu_audio_mute = 0x7f020080;
    public static final int ic_menu_audio_stream = 0x7f020088;
    public static final int ic_menu_bookmark = 0x7f02008e;
    public static final int ic_menu_prompter = 0x7f020090;
    public static final int ic_menu_prompter_v1 = 0x7f020091;
    public static final int ic_menu_prompter_v2 = 0x7f020092;
    public static final int ic_menu_prompter_v3 = 0x7f020093;
    /**
     * These four repeat the values in com.welvetra.resources.DrawableRes; to keep the two classes
     * equal, change both.
     */
    public static final int ic_menu_translation = 0x7f020094;
    public static final int ic_menu_translation_en = 0x7f020095;
    public static final int ic_menu_translation_fr = 0x7f020096;
    public static final int ic_menu_translation_tr = 0x7f020097;
    public static final int lm_play = 0x7f0200a7;
    public static final int lm_repeat = 0x7f0200a8;
    public static final int lm_repeat_off = 0x7f0200a9;
    public static final int lm_speed = 0x7f0200aa;
    public static final int lm_speed_1 = 0x7f0200ab;
    public static final int lm_speed_2 = 0x7f0200ac;
    public static final int lm_stop = 0x7f0200ad;
    public static final int playstore = 0x7f0200ae;
}
