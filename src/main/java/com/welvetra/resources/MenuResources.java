/*
 * Maps menu names to integer resource identifiers, running from 2131689472 to 2131689480 in name
 * order. Six of them are blank finals set in the static block.
 */
package com.welvetra.resources;

public final class MenuResources
{
    public static final int drawer_context_menu;
    public static final int listconversation_menu = 2131689473;
    public static final int main;
    public static final int mediaplayer_context_menu = 2131689475;
    public static final int mediarecord_context_menu;
    public static final int menu_choose_reciter = 2131689477;
    public static final int pages_menu;
    public static final int part_search_menu;
    public static final int search_activity_menu;
    
    static {
        drawer_context_menu = 2131689472;
        main = 2131689474;
        mediarecord_context_menu = 2131689476;
        pages_menu = 2131689478;
        part_search_menu = 2131689479;
        search_activity_menu = 2131689480;
    }
}
