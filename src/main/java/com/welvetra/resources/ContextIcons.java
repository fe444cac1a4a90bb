/*
 * Names the icon drawable ids by number, ic_context_1 to ic_context_13.
 */
package com.welvetra.resources;

/**
 * Drawable ids of the icons a reading plan or an entry can show.
 */
public final class ContextIcons {
    /**
     * The values do not rise with the suffix (ic_context_10 to 13 sit below ic_context_2), so an
     * id cannot be computed from an index; refer to each field by name.
     */
    public static final int ic_context_1 = 0x7f020059;
    public static final int ic_context_2 = 0x7f02005e;
    public static final int ic_context_3 = 0x7f02005f;
    public static final int ic_context_4 = 0x7f020060;
    public static final int ic_context_5 = 0x7f020061;
    public static final int ic_context_6 = 0x7f020062;
    public static final int ic_context_7 = 0x7f020063;
    public static final int ic_context_8 = 0x7f020064;
    public static final int ic_context_9 = 0x7f020065;
    public static final int ic_context_10 = 0x7f02005a;
    public static final int ic_context_11 = 0x7f02005b;
    public static final int ic_context_12 = 0x7f02005c;
    public static final int ic_context_13 = 0x7f02005d;
}
