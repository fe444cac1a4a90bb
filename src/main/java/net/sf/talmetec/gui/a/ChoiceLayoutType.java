/*
 * Int codes for the row layouts of a ChoiceAdapter, 0 to 11.
 */
package net.sf.talmetec.gui.a;

/**
 * How a ChoiceAdapter shows its rows. ICONS is another name for ICON.
 */
public final class ChoiceLayoutType {
	public static final int DEFAULT = 0;
	public static final int LIST = 1;
	public static final int COLORED_LABEL = 2;
	public static final int SIMPLE = 3;
	public static final int INDEXED = 4;
	public static final int ICON = 5;
	public static final int ICON_LABEL = 6;
	public static final int ICON_SMALL = 7;
	public static final int HIDE_ICON = 8;
	public static final int HIDE_ICON_EVERYWHERE = 9;
	public static final int HIDE_TITLE = 10;
	public static final int HIDE_TITLE_EVERYWHERE = 11;
	/**
	 * Equal to ICON (5), so a switch can hold only one of the two as a case label, and both names
	 * select the same layout.
	 */
	public static final int ICONS = ICON;
}
