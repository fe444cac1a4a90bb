/*
 * Declares int constants, one per string resource, that code passes where Android expects a string
 * id. The class has no methods and no mutable state. Each static final int set from a literal is
 * copied into reading code at compile time, so changing a value here affects a caller only after
 * that caller is rebuilt.
 */
package net.sf.quabetra;

public final class StringIds {
  /**
   * Unlike LayoutIds, the values here do not follow the alphabetical order of the names, so
   * position in this list says nothing about the size of a value.
   */
  public static final int abc_action_bar_home_description = 2131165184;
  public static final int abc_action_bar_home_description_format = 2131165185;
  public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
  public static final int abc_action_bar_up_description = 2131165187;
  public static final int abc_action_menu_overflow_description = 2131165188;
  public static final int abc_action_mode_done = 2131165189;
  public static final int abc_activity_chooser_view_see_all = 2131165190;
  public static final int abc_activitychooserview_choose_application = 2131165191;
  public static final int abc_capital_off = 2131165192;
  public static final int abc_capital_on = 2131165193;
  public static final int abc_search_hint = 2131165194;
  public static final int abc_searchview_description_clear = 2131165195;
  public static final int abc_searchview_description_query = 2131165196;
  public static final int abc_searchview_description_search = 2131165197;
  public static final int abc_searchview_description_submit = 2131165198;
  public static final int abc_searchview_description_voice = 2131165199;
  public static final int abc_shareactionprovider_share_with = 2131165200;
  public static final int abc_shareactionprovider_share_with_application = 2131165201;
  public static final int abc_toolbar_collapse_description = 2131165202;
  public static final int app_name = 2131165275;
  /**
   * This entry and the two after it are larger than every value that follows them in the file,
   * another place where names and values are ordered differently.
   */
  public static final int appbar_scrolling_view_behavior = 2131165510;
  public static final int bottom_sheet_behavior = 2131165513;
  public static final int character_counter_pattern = 2131165514;
  public static final int choose_log_directory = 2131165285;
  public static final int choose_log_file = 2131165286;
  public static final int csv_format_comma = 2131165292;
  public static final int csv_format_dotcomma = 2131165293;
  public static final int csv_format_tab = 2131165294;
  /**
   * LayoutIds has a field with this same name and a different value; the class named at the
   * reference decides which id is read.
   */
  public static final int dialog_color_picker = 2131165297;
  public static final int enableHTTPServer = 2131165312;
  public static final int list_base_layout_chooseformat = 2131165327;
  public static final int list_base_layout_createItem = 2131165328;
  public static final int list_base_layout_exportItems = 2131165329;
  public static final int list_base_layout_filter = 2131165330;
  public static final int list_base_layout_importItems = 2131165331;
  public static final int list_edit_item_delete = 2131165332;
  public static final int list_edit_item_save = 2131165333;
  public static final int list_importOption = 2131165334;
  public static final int list_importOption_append = 2131165335;
  public static final int list_importOption_replace = 2131165336;
  public static final int list_item_count = 2131165337;
  public static final int list_unable_toadd = 2131165338;
  public static final int list_unable_toexport = 2131165339;
  public static final int list_unable_toexport_details = 2131165340;
  public static final int listimport_extractingData = 2131165341;
  public static final int listimport_importDone = 2131165342;
  public static final int listimport_importHints = 2131165343;
  public static final int listimport_importItems = 2131165344;
  public static final int listimport_processingData = 2131165345;
  public static final int loading = 2131165346;
  public static final int logs_files_not_found = 2131165347;
  public static final int mobile_network_only = 2131165352;
  public static final int mobile_network_only_continue = 2131165353;
  public static final int press_color_to_apply = 2131165393;
  /**
   * Its value falls between the abc_ entries at the top and app_name, though it is listed near the
   * end.
   */
  public static final int status_bar_notification_info_overflow = 2131165204;
  public static final int unable_to_create_document = 2131165490;
  public static final int unable_toshare = 2131165493;
  public static final int unable_toshare_details = 2131165494;
}
