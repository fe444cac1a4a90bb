/*
 * Plain int drawable ids, among them two sort arrows for ascending and descending order.
 */
package net.sf.quabetra;

/**
 * Drawable ids of the list header and the editor spinners.
 */
public final class DrawableRes {
    public static final int abc_spinner_textfield_background_material = 0x7f020040;
    public static final int sort_asc = 0x7f0200af;
    public static final int sort_desc = 0x7f0200b0;
}
