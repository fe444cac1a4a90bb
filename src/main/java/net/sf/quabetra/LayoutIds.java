/*
 * Declares a flat table of int constants, one per layout, that code passes where Android expects a
 * layout resource id, as CrudItemCursorAdapter does with LayoutInflater.inflate. The class has no
 * methods and no mutable state; it only groups the numbers under one name. Every field is a static
 * final int set from a literal, so the Java compiler copies each value into the code that reads
 * it, and a changed value reaches a caller only when that caller is recompiled.
 */
package net.sf.quabetra;

public final class LayoutIds {
  /**
   * Values increase from one line to the next all the way down the file, matching the alphabetical
   * order of the names.
   */
  public static final int abc_action_bar_title_item = 2130903040;
  public static final int abc_action_bar_up_container = 2130903041;
  public static final int abc_action_bar_view_list_nav_layout = 2130903042;
  public static final int abc_action_menu_item_layout = 2130903043;
  public static final int abc_action_menu_layout = 2130903044;
  public static final int abc_action_mode_bar = 2130903045;
  public static final int abc_action_mode_close_item_material = 2130903046;
  public static final int abc_activity_chooser_view = 2130903047;
  public static final int abc_activity_chooser_view_list_item = 2130903048;
  public static final int abc_alert_dialog_button_bar_material = 2130903049;
  public static final int abc_alert_dialog_material = 2130903050;
  public static final int abc_dialog_title_material = 2130903051;
  public static final int abc_expanded_menu_layout = 2130903052;
  public static final int abc_list_menu_item_checkbox = 2130903053;
  public static final int abc_list_menu_item_icon = 2130903054;
  public static final int abc_list_menu_item_layout = 2130903055;
  public static final int abc_list_menu_item_radio = 2130903056;
  public static final int abc_popup_menu_item_layout = 2130903057;
  public static final int abc_screen_content_include = 2130903058;
  public static final int abc_screen_simple = 2130903059;
  public static final int abc_screen_simple_overlay_action_mode = 2130903060;
  public static final int abc_screen_toolbar = 2130903061;
  public static final int abc_search_dropdown_item_icons_2line = 2130903062;
  public static final int abc_search_view = 2130903063;
  public static final int abc_select_dialog_material = 2130903064;
  /**
   * The value jumps by ten from the previous entry here, and similar gaps occur further down, so
   * one id cannot be derived from its neighbour by adding one.
   */
  public static final int choice_selection_layout = 2130903074;
  public static final int choiceicon_dropdownlayout = 2130903075;
  public static final int choiceicon_layout = 2130903076;
  public static final int choiceicon_padded_layout = 2130903077;
  public static final int choiceicon_vertical_layout = 2130903078;
  public static final int design_bottom_sheet_dialog = 2130903079;
  public static final int design_layout_snackbar = 2130903080;
  public static final int design_layout_snackbar_include = 2130903081;
  public static final int design_layout_tab_icon = 2130903082;
  public static final int design_layout_tab_text = 2130903083;
  public static final int design_menu_item_action_area = 2130903084;
  public static final int design_navigation_item = 2130903085;
  public static final int design_navigation_item_header = 2130903086;
  public static final int design_navigation_item_separator = 2130903087;
  public static final int design_navigation_item_subheader = 2130903088;
  public static final int design_navigation_menu = 2130903089;
  public static final int design_navigation_menu_item = 2130903090;
  /**
   * StringIds declares a field with this same name but a different value; the class named at each
   * reference decides which id is read.
   */
  public static final int dialog_color_picker = 2130903091;
  public static final int ds_bt_layout = 2130903097;
  public static final int http_server_layout = 2130903100;
  public static final int listconversation_import_layout = 2130903103;
  /**
   * CrudItemCursorAdapter inflates this layout in onCreateViewHolder for every new row holder,
   * passing the RecyclerView as parent with attachToRoot false.
   */
  public static final int listconversation_item_layout = 2130903104;
  public static final int listconversation_layout = 2130903105;
  public static final int notification_media_action = 2130903109;
  public static final int notification_media_cancel_action = 2130903110;
  public static final int notification_template_big_media = 2130903111;
  public static final int notification_template_big_media_narrow = 2130903112;
  public static final int notification_template_lines = 2130903113;
  public static final int notification_template_media = 2130903114;
  public static final int notification_template_part_chronometer = 2130903115;
  public static final int notification_template_part_time = 2130903116;
  public static final int primitive_booleaneditor = 2130903119;
  public static final int primitive_cruditemviewer = 2130903120;
  public static final int primitive_myspinnereditor = 2130903121;
  public static final int primitive_mytexteditor = 2130903122;
  public static final int primitive_mytextviewer = 2130903123;
  public static final int primitive_viewgrouplabel = 2130903124;
  public static final int primitive_viewgroupline = 2130903125;
  public static final int primitive_viewgroupspace = 2130903126;
  public static final int richedittext = 2130903128;
  public static final int seekbar_with_intervals = 2130903133;
  public static final int seekbar_with_intervals_labels = 2130903134;
  public static final int select_dialog_item_material = 2130903135;
  public static final int select_dialog_multichoice_material = 2130903136;
  public static final int select_dialog_singlechoice_material = 2130903137;
  public static final int simplewebview = 2130903138;
  public static final int support_simple_spinner_dropdown_item = 2130903140;
  public static final int toast_error_layout = 2130903141;
  public static final int viewconversation_item_layout = 2130903142;
  public static final int viewconversation_item_layout_withborder = 2130903143;
  public static final int viewconversation_item_multiline_layout = 2130903144;
  public static final int viewconversation_layout = 2130903145;
}
