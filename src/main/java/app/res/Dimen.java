/*
 * Declares one holder of named int constants with no methods and no instance state. Most fields
 * are compile-time constants, so the compiler copies their values into any class that reads them.
 * Six fields are blank finals that get their values in the static block at the end, so reads of
 * those go through this class at run time and cause it to be initialized first. Once those six are
 * placed at their numeric slots, the values rise strictly in declaration order, so no two fields
 * share a value.
 */
package app.res;

/**
 * Marked final so nothing can extend it. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance would hold nothing because every field is static.
 */
public final class Dimen {
  /**
   * Starts an unbroken run. This field and each one after it through action_bar_size step up by
   * exactly one, from 2131165190 to 2131165268, which is 79 values for 79 fields.
   */
  public static final int abc_action_bar_content_inset_material = 2131165190;

  public static final int abc_action_bar_content_inset_with_nav = 2131165191;

  public static final int abc_action_bar_default_height_material = 2131165192;

  public static final int abc_action_bar_default_padding_end_material = 2131165193;

  public static final int abc_action_bar_default_padding_start_material = 2131165194;

  public static final int abc_action_bar_elevation_material = 2131165195;

  public static final int abc_action_bar_icon_vertical_padding_material = 2131165196;

  public static final int abc_action_bar_overflow_padding_end_material = 2131165197;

  public static final int abc_action_bar_overflow_padding_start_material = 2131165198;

  public static final int abc_action_bar_stacked_max_height = 2131165199;

  public static final int abc_action_bar_stacked_tab_max_width = 2131165200;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165201;

  public static final int abc_action_bar_subtitle_top_margin_material = 2131165202;

  public static final int abc_action_button_min_height_material = 2131165203;

  public static final int abc_action_button_min_width_material = 2131165204;

  public static final int abc_action_button_min_width_overflow_material = 2131165205;

  public static final int abc_alert_dialog_button_bar_height = 2131165206;

  public static final int abc_alert_dialog_button_dimen = 2131165207;

  public static final int abc_button_inset_horizontal_material = 2131165208;

  public static final int abc_button_inset_vertical_material = 2131165209;

  public static final int abc_button_padding_horizontal_material = 2131165210;

  public static final int abc_button_padding_vertical_material = 2131165211;

  public static final int abc_cascading_menus_min_smallest_width = 2131165212;

  public static final int abc_config_prefDialogWidth = 2131165213;

  public static final int abc_control_corner_material = 2131165214;

  public static final int abc_control_inset_material = 2131165215;

  public static final int abc_control_padding_material = 2131165216;

  public static final int abc_dialog_corner_radius_material = 2131165217;

  public static final int abc_dialog_fixed_height_major = 2131165218;

  public static final int abc_dialog_fixed_height_minor = 2131165219;

  public static final int abc_dialog_fixed_width_major = 2131165220;

  public static final int abc_dialog_fixed_width_minor = 2131165221;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165222;

  public static final int abc_dialog_list_padding_top_no_title = 2131165223;

  public static final int abc_dialog_min_width_major = 2131165224;

  public static final int abc_dialog_min_width_minor = 2131165225;

  public static final int abc_dialog_padding_material = 2131165226;

  public static final int abc_dialog_padding_top_material = 2131165227;

  public static final int abc_dialog_title_divider_material = 2131165228;

  public static final int abc_disabled_alpha_material_dark = 2131165229;

  public static final int abc_disabled_alpha_material_light = 2131165230;

  public static final int abc_dropdownitem_icon_width = 2131165231;

  public static final int abc_dropdownitem_text_padding_left = 2131165232;

  public static final int abc_dropdownitem_text_padding_right = 2131165233;

  public static final int abc_edit_text_inset_bottom_material = 2131165234;

  public static final int abc_edit_text_inset_horizontal_material = 2131165235;

  public static final int abc_edit_text_inset_top_material = 2131165236;

  public static final int abc_floating_window_z = 2131165237;

  /**
   * Worked check inside the opening run: 2131165238 is the start 2131165190 plus 48, matching its
   * place as the 49th field. The two list height fields that follow take 2131165239 and
   * 2131165240.
   */
  public static final int abc_list_item_height_large_material = 2131165238;

  public static final int abc_list_item_height_material = 2131165239;

  public static final int abc_list_item_height_small_material = 2131165240;

  public static final int abc_list_item_padding_horizontal_material = 2131165241;

  public static final int abc_panel_menu_list_width = 2131165242;

  public static final int abc_progress_bar_height_material = 2131165243;

  public static final int abc_search_view_preferred_height = 2131165244;

  public static final int abc_search_view_preferred_width = 2131165245;

  public static final int abc_seekbar_track_background_height_material = 2131165246;

  public static final int abc_seekbar_track_progress_height_material = 2131165247;

  public static final int abc_select_dialog_padding_start_material = 2131165248;

  public static final int abc_switch_padding = 2131165249;

  /**
   * The text size group that starts here spans 2131165250 to 2131165267, eighteen consecutive
   * values, all still inside the opening run.
   */
  public static final int abc_text_size_body_1_material = 2131165250;

  public static final int abc_text_size_body_2_material = 2131165251;

  public static final int abc_text_size_button_material = 2131165252;

  public static final int abc_text_size_caption_material = 2131165253;

  public static final int abc_text_size_display_1_material = 2131165254;

  public static final int abc_text_size_display_2_material = 2131165255;

  public static final int abc_text_size_display_3_material = 2131165256;

  public static final int abc_text_size_display_4_material = 2131165257;

  public static final int abc_text_size_headline_material = 2131165258;

  public static final int abc_text_size_large_material = 2131165259;

  public static final int abc_text_size_medium_material = 2131165260;

  public static final int abc_text_size_menu_header_material = 2131165261;

  public static final int abc_text_size_menu_material = 2131165262;

  public static final int abc_text_size_small_material = 2131165263;

  public static final int abc_text_size_subhead_material = 2131165264;

  public static final int abc_text_size_subtitle_material_toolbar = 2131165265;

  public static final int abc_text_size_title_material = 2131165266;

  public static final int abc_text_size_title_material_toolbar = 2131165267;

  /**
   * Ends the opening run at 2131165268. The next field does not follow on by one.
   */
  public static final int action_bar_size = 2131165268;

  /**
   * Skips from 2131165268 to 2131165271, so no field here uses 2131165269 or 2131165270.
   */
  public static final int appcompat_dialog_background_inset = 2131165271;

  /**
   * Declared without an initializer, so this is a blank final. The compiler requires exactly one
   * assignment before class initialization completes, and the static block at the end supplies it
   * with 2131165284.
   */
  public static final int beagle_content_padding;

  /**
   * A blank final like the one above, assigned 2131165285 in the static block. It is not a
   * constant expression, so it cannot serve as a switch case label, and callers read its current
   * value rather than a copied literal.
   */
  public static final int beagle_default_drawer_width;

  public static final int beagle_default_keyline_grid;

  public static final int beagle_default_keyline_primary;

  public static final int beagle_default_keyline_secondary;

  /**
   * Ordinary constant 2131165289, which directly follows the five block-assigned values 2131165284
   * to 2131165288. Counting back from the earlier constant 2131165271, the twelve numbers
   * 2131165272 through 2131165283 go unused.
   */
  public static final int beagle_divider = 2131165289;

  public static final int beagle_item_minimum_height = 2131165290;

  /**
   * Block-assigned 2131165291, which slots between the item minimum height 2131165290 and the
   * small padding 2131165292. The numbering across these fields stays consecutive even though this
   * one is set later, at class initialization.
   */
  public static final int beagle_large_content_padding;

  public static final int beagle_small_content_padding = 2131165292;

  public static final int beagle_title_text = 2131165293;

  /**
   * Jumps from 2131165293 to 2131165308, leaving fourteen values, 2131165294 to 2131165307, unused
   * here. The three card view fields then run from 2131165308 to 2131165310.
   */
  public static final int cardview_compat_inset_shadow = 2131165308;

  public static final int cardview_default_elevation = 2131165309;

  public static final int cardview_default_radius = 2131165310;

  /**
   * Resumes at 2131165335 after 24 unused numbers following 2131165310. The compat run then climbs
   * one step at a time to 2131165341, covering seven fields.
   */
  public static final int compat_button_inset_horizontal_material = 2131165335;

  public static final int compat_button_inset_vertical_material = 2131165336;

  public static final int compat_button_padding_horizontal_material = 2131165337;

  public static final int compat_button_padding_vertical_material = 2131165338;

  public static final int compat_control_corner_material = 2131165339;

  public static final int compat_notification_large_icon_max_height = 2131165340;

  public static final int compat_notification_large_icon_max_width = 2131165341;

  /**
   * Stands alone at 2131165348, seven above the compat run's end and two below the next run's
   * start. No field here uses 2131165342 to 2131165347 or 2131165349.
   */
  public static final int default_dimension = 2131165348;

  /**
   * Opens a run of 46 consecutive values, 2131165350 to 2131165395, one per field through the text
   * input caption offset.
   */
  public static final int design_appbar_elevation = 2131165350;

  public static final int design_bottom_navigation_active_item_max_width = 2131165351;

  public static final int design_bottom_navigation_active_item_min_width = 2131165352;

  public static final int design_bottom_navigation_active_text_size = 2131165353;

  public static final int design_bottom_navigation_elevation = 2131165354;

  public static final int design_bottom_navigation_height = 2131165355;

  public static final int design_bottom_navigation_icon_size = 2131165356;

  public static final int design_bottom_navigation_item_max_width = 2131165357;

  public static final int design_bottom_navigation_item_min_width = 2131165358;

  public static final int design_bottom_navigation_margin = 2131165359;

  public static final int design_bottom_navigation_shadow_height = 2131165360;

  public static final int design_bottom_navigation_text_size = 2131165361;

  public static final int design_bottom_sheet_elevation = 2131165362;

  /**
   * Worked check in the 46-value run: 2131165363 equals its start 2131165350 plus 13, this being
   * the fourteenth field from design_appbar_elevation.
   */
  public static final int design_bottom_sheet_modal_elevation = 2131165363;

  public static final int design_bottom_sheet_peek_height_min = 2131165364;

  public static final int design_fab_border_width = 2131165365;

  public static final int design_fab_elevation = 2131165366;

  public static final int design_fab_image_size = 2131165367;

  public static final int design_fab_size_mini = 2131165368;

  public static final int design_fab_size_normal = 2131165369;

  public static final int design_fab_translation_z_hovered_focused = 2131165370;

  public static final int design_fab_translation_z_pressed = 2131165371;

  public static final int design_navigation_elevation = 2131165372;

  public static final int design_navigation_icon_padding = 2131165373;

  public static final int design_navigation_icon_size = 2131165374;

  public static final int design_navigation_item_horizontal_padding = 2131165375;

  public static final int design_navigation_item_icon_padding = 2131165376;

  public static final int design_navigation_max_width = 2131165377;

  public static final int design_navigation_padding_bottom = 2131165378;

  public static final int design_navigation_separator_vertical_padding = 2131165379;

  public static final int design_snackbar_action_inline_max_width = 2131165380;

  /**
   * Another check against that run: 2131165381 is 2131165350 plus 31, so this is the 32nd field
   * counted from the run's first.
   */
  public static final int design_snackbar_action_text_color_alpha = 2131165381;

  public static final int design_snackbar_background_corner_radius = 2131165382;

  public static final int design_snackbar_elevation = 2131165383;

  public static final int design_snackbar_extra_spacing_horizontal = 2131165384;

  public static final int design_snackbar_max_width = 2131165385;

  public static final int design_snackbar_min_width = 2131165386;

  public static final int design_snackbar_padding_horizontal = 2131165387;

  public static final int design_snackbar_padding_vertical = 2131165388;

  public static final int design_snackbar_padding_vertical_2lines = 2131165389;

  public static final int design_snackbar_text_size = 2131165390;

  public static final int design_tab_max_width = 2131165391;

  public static final int design_tab_scrollable_min_width = 2131165392;

  public static final int design_tab_text_size = 2131165393;

  public static final int design_tab_text_size_2line = 2131165394;

  public static final int design_textinput_caption_translate_y = 2131165395;

  /**
   * Jumps 40 above 2131165395 to 2131165435, leaving 39 numbers unused. The two disabled alpha
   * fields take 2131165435 and 2131165436.
   */
  public static final int disabled_alpha_material_dark = 2131165435;

  public static final int disabled_alpha_material_light = 2131165436;

  /**
   * Three consecutive values, 2131165446 to 2131165448, come after nine unused numbers, 2131165437
   * to 2131165445.
   */
  public static final int fastscroll_default_thickness = 2131165446;

  public static final int fastscroll_margin = 2131165447;

  public static final int fastscroll_minimum_range = 2131165448;

  /**
   * Seven consecutive values, 2131165472 to 2131165478, cover the highlight and hint groups. They
   * come after 23 unused numbers, 2131165449 to 2131165471.
   */
  public static final int highlight_alpha_material_colored = 2131165472;

  public static final int highlight_alpha_material_dark = 2131165473;

  public static final int highlight_alpha_material_light = 2131165474;

  public static final int hint_alpha_material_dark = 2131165475;

  public static final int hint_alpha_material_light = 2131165476;

  public static final int hint_pressed_alpha_material_dark = 2131165477;

  public static final int hint_pressed_alpha_material_light = 2131165478;

  /**
   * Eight consecutive values start here, 2131165512 to 2131165519, and run through the text view
   * test line height override. The 33 numbers 2131165479 to 2131165511 before them are unused.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165512;

  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165513;

  public static final int item_touch_helper_swipe_escape_velocity = 2131165514;

  public static final int material_emphasis_disabled = 2131165515;

  public static final int material_emphasis_high_type = 2131165516;

  public static final int material_emphasis_medium = 2131165517;

  public static final int material_text_view_test_line_height = 2131165518;

  public static final int material_text_view_test_line_height_override = 2131165519;

  /**
   * Starts the longest run in the class: 145 fields from 2131165540 to 2131165684 with no gap,
   * ending at the default toolbar height. The twenty numbers 2131165520 to 2131165539 before it
   * are unused.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 2131165540;

  public static final int mtrl_alert_dialog_background_inset_end = 2131165541;

  public static final int mtrl_alert_dialog_background_inset_start = 2131165542;

  public static final int mtrl_alert_dialog_background_inset_top = 2131165543;

  public static final int mtrl_alert_dialog_picker_background_inset = 2131165544;

  public static final int mtrl_badge_horizontal_edge_offset = 2131165545;

  public static final int mtrl_badge_long_text_horizontal_padding = 2131165546;

  public static final int mtrl_badge_radius = 2131165547;

  public static final int mtrl_badge_text_horizontal_edge_offset = 2131165548;

  public static final int mtrl_badge_text_size = 2131165549;

  public static final int mtrl_badge_with_text_radius = 2131165550;

  public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165551;

  public static final int mtrl_bottomappbar_fab_bottom_margin = 2131165552;

  public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165553;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165554;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165555;

  public static final int mtrl_bottomappbar_height = 2131165556;

  public static final int mtrl_btn_corner_radius = 2131165557;

  public static final int mtrl_btn_dialog_btn_min_width = 2131165558;

  public static final int mtrl_btn_disabled_elevation = 2131165559;

  public static final int mtrl_btn_disabled_z = 2131165560;

  public static final int mtrl_btn_elevation = 2131165561;

  public static final int mtrl_btn_focused_z = 2131165562;

  public static final int mtrl_btn_hovered_z = 2131165563;

  public static final int mtrl_btn_icon_btn_padding_left = 2131165564;

  public static final int mtrl_btn_icon_padding = 2131165565;

  public static final int mtrl_btn_inset = 2131165566;

  public static final int mtrl_btn_letter_spacing = 2131165567;

  public static final int mtrl_btn_padding_bottom = 2131165568;

  public static final int mtrl_btn_padding_left = 2131165569;

  public static final int mtrl_btn_padding_right = 2131165570;

  public static final int mtrl_btn_padding_top = 2131165571;

  public static final int mtrl_btn_pressed_z = 2131165572;

  public static final int mtrl_btn_stroke_size = 2131165573;

  public static final int mtrl_btn_text_btn_icon_padding = 2131165574;

  public static final int mtrl_btn_text_btn_padding_left = 2131165575;

  public static final int mtrl_btn_text_btn_padding_right = 2131165576;

  public static final int mtrl_btn_text_size = 2131165577;

  /**
   * Worked check inside the long run: 2131165578 is the start 2131165540 plus 38, matching its
   * place as the 39th field from the alert dialog bottom inset.
   */
  public static final int mtrl_btn_z = 2131165578;

  public static final int mtrl_calendar_action_height = 2131165579;

  public static final int mtrl_calendar_action_padding = 2131165580;

  public static final int mtrl_calendar_bottom_padding = 2131165581;

  public static final int mtrl_calendar_content_padding = 2131165582;

  public static final int mtrl_calendar_day_corner = 2131165583;

  public static final int mtrl_calendar_day_height = 2131165584;

  public static final int mtrl_calendar_day_horizontal_padding = 2131165585;

  public static final int mtrl_calendar_day_today_stroke = 2131165586;

  public static final int mtrl_calendar_day_vertical_padding = 2131165587;

  public static final int mtrl_calendar_day_width = 2131165588;

  public static final int mtrl_calendar_days_of_week_height = 2131165589;

  public static final int mtrl_calendar_dialog_background_inset = 2131165590;

  public static final int mtrl_calendar_header_content_padding = 2131165591;

  public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165592;

  public static final int mtrl_calendar_header_divider_thickness = 2131165593;

  public static final int mtrl_calendar_header_height = 2131165594;

  public static final int mtrl_calendar_header_height_fullscreen = 2131165595;

  public static final int mtrl_calendar_header_selection_line_height = 2131165596;

  public static final int mtrl_calendar_header_text_padding = 2131165597;

  public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165598;

  public static final int mtrl_calendar_header_toggle_margin_top = 2131165599;

  public static final int mtrl_calendar_landscape_header_width = 2131165600;

  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165601;

  public static final int mtrl_calendar_month_horizontal_padding = 2131165602;

  public static final int mtrl_calendar_month_vertical_padding = 2131165603;

  public static final int mtrl_calendar_navigation_bottom_padding = 2131165604;

  public static final int mtrl_calendar_navigation_height = 2131165605;

  public static final int mtrl_calendar_navigation_top_padding = 2131165606;

  public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165607;

  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165608;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165609;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165610;

  public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165611;

  public static final int mtrl_calendar_text_input_padding_top = 2131165612;

  public static final int mtrl_calendar_title_baseline_to_top = 2131165613;

  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165614;

  /**
   * 2131165615 is the run start 2131165540 plus 75, which places this field 76th in the long run.
   */
  public static final int mtrl_calendar_year_corner = 2131165615;

  public static final int mtrl_calendar_year_height = 2131165616;

  public static final int mtrl_calendar_year_horizontal_padding = 2131165617;

  public static final int mtrl_calendar_year_vertical_padding = 2131165618;

  public static final int mtrl_calendar_year_width = 2131165619;

  public static final int mtrl_card_checked_icon_margin = 2131165620;

  public static final int mtrl_card_checked_icon_size = 2131165621;

  public static final int mtrl_card_corner_radius = 2131165622;

  public static final int mtrl_card_dragged_z = 2131165623;

  public static final int mtrl_card_elevation = 2131165624;

  public static final int mtrl_card_spacing = 2131165625;

  public static final int mtrl_chip_pressed_translation_z = 2131165626;

  public static final int mtrl_chip_text_size = 2131165627;

  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131165628;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165629;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165630;

  public static final int mtrl_extended_fab_bottom_padding = 2131165631;

  public static final int mtrl_extended_fab_corner_radius = 2131165632;

  public static final int mtrl_extended_fab_disabled_elevation = 2131165633;

  public static final int mtrl_extended_fab_disabled_translation_z = 2131165634;

  public static final int mtrl_extended_fab_elevation = 2131165635;

  public static final int mtrl_extended_fab_end_padding = 2131165636;

  public static final int mtrl_extended_fab_end_padding_icon = 2131165637;

  public static final int mtrl_extended_fab_icon_size = 2131165638;

  public static final int mtrl_extended_fab_icon_text_spacing = 2131165639;

  public static final int mtrl_extended_fab_min_height = 2131165640;

  public static final int mtrl_extended_fab_min_width = 2131165641;

  public static final int mtrl_extended_fab_start_padding = 2131165642;

  public static final int mtrl_extended_fab_start_padding_icon = 2131165643;

  public static final int mtrl_extended_fab_top_padding = 2131165644;

  public static final int mtrl_extended_fab_translation_z_base = 2131165645;

  public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165646;

  public static final int mtrl_extended_fab_translation_z_pressed = 2131165647;

  public static final int mtrl_fab_elevation = 2131165648;

  public static final int mtrl_fab_min_touch_target = 2131165649;

  public static final int mtrl_fab_translation_z_hovered_focused = 2131165650;

  public static final int mtrl_fab_translation_z_pressed = 2131165651;

  /**
   * 2131165652 equals 2131165540 plus 112, so it is the 113th field of the long run.
   */
  public static final int mtrl_high_ripple_default_alpha = 2131165652;

  public static final int mtrl_high_ripple_focused_alpha = 2131165653;

  public static final int mtrl_high_ripple_hovered_alpha = 2131165654;

  public static final int mtrl_high_ripple_pressed_alpha = 2131165655;

  public static final int mtrl_large_touch_target = 2131165656;

  public static final int mtrl_low_ripple_default_alpha = 2131165657;

  public static final int mtrl_low_ripple_focused_alpha = 2131165658;

  public static final int mtrl_low_ripple_hovered_alpha = 2131165659;

  public static final int mtrl_low_ripple_pressed_alpha = 2131165660;

  public static final int mtrl_min_touch_target_size = 2131165661;

  public static final int mtrl_navigation_elevation = 2131165662;

  public static final int mtrl_navigation_item_horizontal_padding = 2131165663;

  public static final int mtrl_navigation_item_icon_padding = 2131165664;

  public static final int mtrl_navigation_item_icon_size = 2131165665;

  public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165666;

  public static final int mtrl_navigation_item_shape_vertical_margin = 2131165667;

  public static final int mtrl_shape_corner_size_large_component = 2131165668;

  public static final int mtrl_shape_corner_size_medium_component = 2131165669;

  public static final int mtrl_shape_corner_size_small_component = 2131165670;

  /**
   * 2131165671 is 2131165540 plus 131, the 132nd field, with the snackbar group following on by
   * one each.
   */
  public static final int mtrl_snackbar_action_text_color_alpha = 2131165671;

  public static final int mtrl_snackbar_background_corner_radius = 2131165672;

  public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165673;

  public static final int mtrl_snackbar_margin = 2131165674;

  public static final int mtrl_switch_thumb_elevation = 2131165675;

  public static final int mtrl_textinput_box_corner_radius_medium = 2131165676;

  public static final int mtrl_textinput_box_corner_radius_small = 2131165677;

  public static final int mtrl_textinput_box_label_cutout_padding = 2131165678;

  public static final int mtrl_textinput_box_stroke_width_default = 2131165679;

  public static final int mtrl_textinput_box_stroke_width_focused = 2131165680;

  public static final int mtrl_textinput_end_icon_margin_start = 2131165681;

  public static final int mtrl_textinput_outline_box_expanded_padding = 2131165682;

  public static final int mtrl_textinput_start_icon_margin_end = 2131165683;

  public static final int mtrl_toolbar_default_height = 2131165684;

  /**
   * Opens fifteen consecutive values, 2131165693 to 2131165707, after eight unused numbers,
   * 2131165685 to 2131165692, that follow the long run.
   */
  public static final int notification_action_icon_size = 2131165693;

  public static final int notification_action_text_size = 2131165694;

  public static final int notification_big_circle_margin = 2131165695;

  public static final int notification_content_margin_start = 2131165696;

  public static final int notification_large_icon_height = 2131165697;

  public static final int notification_large_icon_width = 2131165698;

  public static final int notification_main_column_padding_top = 2131165699;

  public static final int notification_media_narrow_margin = 2131165700;

  public static final int notification_right_icon_size = 2131165701;

  public static final int notification_right_side_padding_top = 2131165702;

  public static final int notification_small_icon_background_padding = 2131165703;

  public static final int notification_small_icon_size_as_large = 2131165704;

  public static final int notification_subtext_size = 2131165705;

  public static final int notification_top_pad = 2131165706;

  public static final int notification_top_pad_large_text = 2131165707;

  /**
   * Last run: nine values from 2131165766 to 2131165774, reached after 58 unused numbers,
   * 2131165708 to 2131165765.
   */
  public static final int test_mtrl_calendar_day_cornerSize = 2131165766;

  public static final int tooltip_corner_radius = 2131165767;

  public static final int tooltip_horizontal_padding = 2131165768;

  public static final int tooltip_margin = 2131165769;

  public static final int tooltip_precise_anchor_extra_offset = 2131165770;

  public static final int tooltip_precise_anchor_threshold = 2131165771;

  public static final int tooltip_vertical_padding = 2131165772;

  public static final int tooltip_y_offset_non_touch = 2131165773;

  /**
   * Highest value in the class, 2131165774. It is 16317873 below Integer.MAX_VALUE of 2147483647,
   * so every field here is a positive int.
   */
  public static final int tooltip_y_offset_touch = 2131165774;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Assigning in source order from 2131165284 keeps these five consecutive with each other and
    // directly below beagle_divider's 2131165289. Each blank final must be assigned exactly once,
    // so a duplicate or missing line here fails to compile.
    beagle_content_padding = 2131165284;
    beagle_default_drawer_width = 2131165285;
    beagle_default_keyline_grid = 2131165286;
    beagle_default_keyline_primary = 2131165287;
    beagle_default_keyline_secondary = 2131165288;
    // The only block-assigned value outside the 2131165284 to 2131165288 range; it fills
    // 2131165291 between two ordinary constants. Unlike those constants, reading it triggers this
    // class's initialization, whereas reading a compile-time constant field does not.
    beagle_large_content_padding = 2131165291;
  }
}
