/*
 * Defines named integer identifiers for layout resources as static int fields. Callers refer to a
 * layout by field name, and the class holds no other state or behaviour. Most fields get their
 * value in the declaration. The rest are blank finals filled in by the static initializer at the
 * bottom, and those are read at runtime instead of being copied into calling code. Across both
 * groups the values run without a gap from 2130903040 to 2130903146, and they rise in the
 * alphabetical order of the names.
 */
package com.welvetra.resources;

/**
 * Declared final, so it cannot be subclassed. All of its members are static, so callers never need
 * an instance.
 */
public final class LayoutResources
{
    /**
     * Each field declared with an initializer is a compile-time constant, so the compiler copies
     * its value into every class that reads it. Changing a value here therefore takes effect in
     * those classes only after they are recompiled. The sequence begins here, and each following
     * name adds one, for example abc_action_bar_up_container is 2130903041.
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
     * action_spinner is 2130903065, and the next value, 2130903066, belongs to
     * activity_choose_reciter, which gets it in the static block.
     */
    public static final int action_spinner = 2130903065;
    /**
     * From here to card_grid_right_sample the fields are blank finals. They are not constant
     * expressions, so they cannot be used as switch case labels or annotation values. Reads of
     * them go through this class and see the value set in the static block.
     */
    public static final int activity_choose_reciter;
    public static final int bookix_card_detail;
    public static final int bookmark_fragment;
    public static final int card_fragment_main;
    public static final int card_grid_icon_layout;
    public static final int card_grid_right_multiprogress;
    public static final int card_grid_right_progress;
    public static final int card_grid_right_sample;
    /**
     * The sequence resumes at 2130903074, one above card_grid_right_sample's 2130903073 from the
     * static block.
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
    public static final int dialog_color_picker = 2130903091;
    /**
     * These five blank finals take 2130903092 through 2130903096, the range between
     * dialog_color_picker at 2130903091 and ds_bt_layout at 2130903097.
     */
    public static final int display_mutashabihat;
    public static final int display_mutashabihat_detail;
    public static final int display_mutashabihat_group;
    public static final int donate_fragment;
    public static final int downloadermain;
    public static final int ds_bt_layout = 2130903097;
    /**
     * edit_note and fragment_choose_reciter fill 2130903098 and 2130903099 from the static block,
     * so http_server_layout continues at 2130903100.
     */
    public static final int edit_note;
    public static final int fragment_choose_reciter;
    public static final int http_server_layout = 2130903100;
    public static final int lang_layout = 2130903101;
    public static final int link_editor;
    public static final int listconversation_import_layout = 2130903103;
    public static final int listconversation_item_layout = 2130903104;
    public static final int listconversation_layout = 2130903105;
    /**
     * moveto_dialog, note_fragment and note_item_layout take 2130903106 to 2130903108, between
     * listconversation_layout and notification_media_action.
     */
    public static final int moveto_dialog;
    public static final int note_fragment;
    public static final int note_item_layout;
    public static final int notification_media_action = 2130903109;
    public static final int notification_media_cancel_action = 2130903110;
    public static final int notification_template_big_media = 2130903111;
    public static final int notification_template_big_media_narrow = 2130903112;
    public static final int notification_template_lines = 2130903113;
    public static final int notification_template_media = 2130903114;
    public static final int notification_template_part_chronometer = 2130903115;
    public static final int notification_template_part_time = 2130903116;
    /**
     * pages_activity and playback_layout take 2130903117 and 2130903118 in the static block.
     */
    public static final int pages_activity;
    public static final int playback_layout;
    public static final int primitive_booleaneditor = 2130903119;
    public static final int primitive_cruditemviewer = 2130903120;
    public static final int primitive_myspinnereditor = 2130903121;
    public static final int primitive_mytexteditor = 2130903122;
    public static final int primitive_mytextviewer = 2130903123;
    public static final int primitive_viewgrouplabel = 2130903124;
    public static final int primitive_viewgroupline = 2130903125;
    public static final int primitive_viewgroupspace = 2130903126;
    /**
     * repeat_layout is 2130903127, between primitive_viewgroupspace and richedittext.
     */
    public static final int repeat_layout;
    public static final int richedittext = 2130903128;
    /**
     * scroll_preferences and the three searchresult fields take 2130903129 through 2130903132 in
     * the static block.
     */
    public static final int scroll_preferences;
    public static final int searchresult;
    public static final int searchresult_list_detail;
    public static final int searchresult_list_group;
    public static final int seekbar_with_intervals = 2130903133;
    public static final int seekbar_with_intervals_labels = 2130903134;
    public static final int select_dialog_item_material = 2130903135;
    public static final int select_dialog_multichoice_material = 2130903136;
    public static final int select_dialog_singlechoice_material = 2130903137;
    public static final int simplewebview = 2130903138;
    public static final int status_bar_ongoing_event_progress_bar = 2130903139;
    public static final int support_simple_spinner_dropdown_item = 2130903140;
    public static final int toast_error_layout = 2130903141;
    public static final int viewconversation_item_layout = 2130903142;
    public static final int viewconversation_item_layout_withborder = 2130903143;
    public static final int viewconversation_item_multiline_layout = 2130903144;
    public static final int viewconversation_layout = 2130903145;
    /**
     * worksheet_main holds the highest value in the class, 2130903146, set in the static block.
     */
    public static final int worksheet_main;
    
    static {
        // This block assigns values in ascending order, for example 2130903066 here and 2130903073
        // for card_grid_right_sample. A value added here must not repeat one already used in a
        // field initializer.
        activity_choose_reciter = 2130903066;
        bookix_card_detail = 2130903067;
        bookmark_fragment = 2130903068;
        card_fragment_main = 2130903069;
        card_grid_icon_layout = 2130903070;
        card_grid_right_multiprogress = 2130903071;
        card_grid_right_progress = 2130903072;
        card_grid_right_sample = 2130903073;
        display_mutashabihat = 2130903092;
        display_mutashabihat_detail = 2130903093;
        display_mutashabihat_group = 2130903094;
        donate_fragment = 2130903095;
        downloadermain = 2130903096;
        edit_note = 2130903098;
        fragment_choose_reciter = 2130903099;
        link_editor = 2130903102;
        moveto_dialog = 2130903106;
        note_fragment = 2130903107;
        note_item_layout = 2130903108;
        pages_activity = 2130903117;
        playback_layout = 2130903118;
        repeat_layout = 2130903127;
        scroll_preferences = 2130903129;
        searchresult = 2130903130;
        searchresult_list_detail = 2130903131;
        searchresult_list_group = 2130903132;
        // This is the last value of the sequence, one above viewconversation_layout's 2130903145.
        worksheet_main = 2130903146;
    }
}
