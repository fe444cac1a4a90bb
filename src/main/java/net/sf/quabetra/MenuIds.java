/*
 * Holds one int constant for a menu id, copied into reading code at compile time.
 */
package net.sf.quabetra;

public final class MenuIds {
  public static final int listconversation_menu = 2131689473;
}
