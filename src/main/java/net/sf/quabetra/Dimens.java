/*
 * Holds named int constants and no behavior. Each field is public static final with a constant
 * initializer, so the Java compiler inlines the number into any class that reads it, and a changed
 * value takes effect there only after those classes are recompiled. The values lie in a narrow
 * band, from 2131361792 on abc_alert_dialog_button_bar_height to 2131361907 on
 * seekbar_thumb_width. Most of them rise by one in the order the fields are listed, while the
 * values 2131361792 to 2131361816 are scattered between them in no listed order.
 */
package net.sf.quabetra;

public final class Dimens {
  /**
   * Among the abc_ fields, values 2131361818 to 2131361867 rise by one in listed order and the
   * lower values sit between them, so this first field holds 2131361805 and the next holds
   * 2131361793.
   */
  public final static int abc_action_bar_content_inset_material=2131361805;
  public final static int abc_action_bar_default_height_material=2131361793;
  public final static int abc_action_bar_default_padding_end_material=2131361806;
  public final static int abc_action_bar_default_padding_start_material=2131361807;
  public final static int abc_action_bar_icon_vertical_padding_material=2131361818;
  public final static int abc_action_bar_overflow_padding_end_material=2131361819;
  public final static int abc_action_bar_overflow_padding_start_material=2131361820;
  public final static int abc_action_bar_progress_bar_size=2131361794;
  public final static int abc_action_bar_stacked_max_height=2131361821;
  public final static int abc_action_bar_stacked_tab_max_width=2131361822;
  public final static int abc_action_bar_subtitle_bottom_margin_material=2131361823;
  public final static int abc_action_bar_subtitle_top_margin_material=2131361824;
  public final static int abc_action_button_min_height_material=2131361825;
  public final static int abc_action_button_min_width_material=2131361826;
  public final static int abc_action_button_min_width_overflow_material=2131361827;
  /**
   * This is the lowest value in the class, 2131361792, and the low values do not follow listed
   * order; for example, 2131361797 on abc_config_prefDialogWidth sits between 2131361831 and
   * 2131361832.
   */
  public final static int abc_alert_dialog_button_bar_height=2131361792;
  public final static int abc_button_inset_horizontal_material=2131361828;
  public final static int abc_button_inset_vertical_material=2131361829;
  public final static int abc_button_padding_horizontal_material=2131361830;
  public final static int abc_button_padding_vertical_material=2131361831;
  public final static int abc_config_prefDialogWidth=2131361797;
  public final static int abc_control_corner_material=2131361832;
  public final static int abc_control_inset_material=2131361833;
  public final static int abc_control_padding_material=2131361834;
  public final static int abc_dialog_fixed_height_major=2131361798;
  public final static int abc_dialog_fixed_height_minor=2131361799;
  public final static int abc_dialog_fixed_width_major=2131361800;
  public final static int abc_dialog_fixed_width_minor=2131361801;
  public final static int abc_dialog_list_padding_vertical_material=2131361835;
  public final static int abc_dialog_min_width_major=2131361802;
  public final static int abc_dialog_min_width_minor=2131361803;
  public final static int abc_dialog_padding_material=2131361836;
  public final static int abc_dialog_padding_top_material=2131361837;
  public final static int abc_disabled_alpha_material_dark=2131361838;
  public final static int abc_disabled_alpha_material_light=2131361839;
  public final static int abc_dropdownitem_icon_width=2131361840;
  public final static int abc_dropdownitem_text_padding_left=2131361841;
  public final static int abc_dropdownitem_text_padding_right=2131361842;
  public final static int abc_edit_text_inset_bottom_material=2131361843;
  public final static int abc_edit_text_inset_horizontal_material=2131361844;
  public final static int abc_edit_text_inset_top_material=2131361845;
  public final static int abc_floating_window_z=2131361846;
  public final static int abc_list_item_padding_horizontal_material=2131361847;
  public final static int abc_panel_menu_list_width=2131361848;
  public final static int abc_search_view_preferred_width=2131361849;
  public final static int abc_search_view_text_min_width=2131361804;
  public final static int abc_seekbar_track_background_height_material=2131361850;
  public final static int abc_seekbar_track_progress_height_material=2131361851;
  public final static int abc_select_dialog_padding_start_material=2131361852;
  /**
   * 2131361816 is the highest of the scattered low values, and no field in the class holds
   * 2131361817.
   */
  public final static int abc_switch_padding=2131361816;
  public final static int abc_text_size_body_1_material=2131361853;
  public final static int abc_text_size_body_2_material=2131361854;
  public final static int abc_text_size_button_material=2131361855;
  public final static int abc_text_size_caption_material=2131361856;
  public final static int abc_text_size_display_1_material=2131361857;
  public final static int abc_text_size_display_2_material=2131361858;
  public final static int abc_text_size_display_3_material=2131361859;
  public final static int abc_text_size_display_4_material=2131361860;
  public final static int abc_text_size_headline_material=2131361861;
  public final static int abc_text_size_large_material=2131361862;
  public final static int abc_text_size_medium_material=2131361863;
  public final static int abc_text_size_menu_material=2131361864;
  public final static int abc_text_size_small_material=2131361865;
  public final static int abc_text_size_subhead_material=2131361866;
  public final static int abc_text_size_subtitle_material_toolbar=2131361795;
  /**
   * This is the last in-order abc_ value, 2131361867; the next in-order constant jumps to
   * 2131361872, so no field here holds 2131361868 to 2131361871.
   */
  public final static int abc_text_size_title_material=2131361867;
  public final static int abc_text_size_title_material_toolbar=2131361796;
  /**
   * The design_ fields resume the in-order run at 2131361872 and count up by one, skipping only
   * the low values placed between them, such as 2131361808 on design_navigation_max_width.
   */
  public final static int design_appbar_elevation=2131361872;
  public final static int design_bottom_sheet_modal_elevation=2131361873;
  public final static int design_bottom_sheet_modal_peek_height=2131361874;
  public final static int design_fab_border_width=2131361875;
  public final static int design_fab_elevation=2131361876;
  public final static int design_fab_image_size=2131361877;
  public final static int design_fab_size_mini=2131361878;
  public final static int design_fab_size_normal=2131361879;
  public final static int design_fab_translation_z_pressed=2131361880;
  public final static int design_navigation_elevation=2131361881;
  public final static int design_navigation_icon_padding=2131361882;
  public final static int design_navigation_icon_size=2131361883;
  public final static int design_navigation_max_width=2131361808;
  public final static int design_navigation_padding_bottom=2131361884;
  public final static int design_navigation_separator_vertical_padding=2131361885;
  public final static int design_snackbar_action_inline_max_width=2131361809;
  public final static int design_snackbar_background_corner_radius=2131361810;
  public final static int design_snackbar_elevation=2131361886;
  public final static int design_snackbar_extra_spacing_horizontal=2131361811;
  public final static int design_snackbar_max_width=2131361812;
  public final static int design_snackbar_min_width=2131361813;
  public final static int design_snackbar_padding_horizontal=2131361887;
  public final static int design_snackbar_padding_vertical=2131361888;
  public final static int design_snackbar_padding_vertical_2lines=2131361814;
  public final static int design_snackbar_text_size=2131361889;
  public final static int design_tab_max_width=2131361890;
  public final static int design_tab_scrollable_min_width=2131361815;
  public final static int design_tab_text_size=2131361891;
  public final static int design_tab_text_size_2line=2131361892;
  /**
   * From here the run continues without a break in listed order, from 2131361893 to 2131361903.
   */
  public final static int disabled_alpha_material_dark=2131361893;
  public final static int disabled_alpha_material_light=2131361894;
  public final static int highlight_alpha_material_colored=2131361895;
  public final static int highlight_alpha_material_dark=2131361896;
  public final static int highlight_alpha_material_light=2131361897;
  public final static int item_touch_helper_max_drag_scroll_per_frame=2131361898;
  public final static int item_touch_helper_swipe_escape_max_velocity=2131361899;
  public final static int item_touch_helper_swipe_escape_velocity=2131361900;
  public final static int notification_large_icon_height=2131361901;
  public final static int notification_large_icon_width=2131361902;
  public final static int notification_subtext_size=2131361903;
  /**
   * This is the highest value, 2131361907, and it stands apart from the run above it, since no
   * field holds 2131361904 to 2131361906.
   */
  public final static int seekbar_thumb_width=2131361907;
}
