/*
 * Holds int identifiers for dimension resources as public static final fields of a final class
 * that cannot be instantiated, so callers read them as DimenIds.name. Most fields get a literal in
 * their declaration, which makes them compile-time constants that javac copies into each caller.
 * Fourteen are declared blank and assigned in the static block at the end, so callers load those
 * from this class at run time, and the first such read initializes the class. Every value is
 * distinct, and the values rise strictly in declaration order, with the static block's assignments
 * falling between their neighbours. There are no methods and no mutable state, only these fixed
 * values.
 */
package app.res.dimen;

/**
 * Dimension resource identifiers of this module and its dependencies.
 */
public final class DimenIds {
  /**
   * Private and empty, so nothing outside can create an instance. Together with the final class,
   * this leaves static field access as the only way to use the type.
   */
  private DimenIds() {}

  /**
   * A literal initializer makes this, and every field written the same way, a constant expression.
   * Callers compile 2131165190 into their own code, so a changed value here reaches them only
   * after they are recompiled. Reading such a field does not initialize this class, and the field
   * can serve as a switch case label or an annotation element value.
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

  /**
   * Distinct from disabled_alpha_material_dark further down (2131165435). The names differ only by
   * prefix, but 2131165229 here is a different identifier, so swapping one for the other changes
   * which resource is looked up.
   */
  public static final int abc_disabled_alpha_material_dark = 2131165229;

  public static final int abc_disabled_alpha_material_light = 2131165230;

  public static final int abc_dropdownitem_icon_width = 2131165231;

  public static final int abc_dropdownitem_text_padding_left = 2131165232;

  public static final int abc_dropdownitem_text_padding_right = 2131165233;

  public static final int abc_edit_text_inset_bottom_material = 2131165234;

  public static final int abc_edit_text_inset_horizontal_material = 2131165235;

  public static final int abc_edit_text_inset_top_material = 2131165236;

  public static final int abc_floating_window_z = 2131165237;

  public static final int abc_list_item_padding_horizontal_material = 2131165241;

  public static final int abc_panel_menu_list_width = 2131165242;

  public static final int abc_progress_bar_height_material = 2131165243;

  public static final int abc_search_view_preferred_height = 2131165244;

  public static final int abc_search_view_preferred_width = 2131165245;

  public static final int abc_seekbar_track_background_height_material = 2131165246;

  public static final int abc_seekbar_track_progress_height_material = 2131165247;

  public static final int abc_select_dialog_padding_start_material = 2131165248;

  public static final int abc_switch_padding = 2131165249;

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
   * Literal-initialized like the fields above, so the same inlining applies. The values keep
   * rising: 2131165294 here is above abc_text_size_title_material_toolbar (2131165267).
   */
  public static final int belvedere_bottom_sheet_elevation = 2131165294;

  public static final int belvedere_bottom_sheet_height = 2131165295;

  public static final int belvedere_dummy_edit_text_size = 2131165296;

  public static final int belvedere_fam_item_margin = 2131165297;

  public static final int belvedere_image_stream_image_height = 2131165298;

  public static final int belvedere_image_stream_image_padding = 2131165299;

  public static final int belvedere_image_stream_item_radius = 2131165300;

  public static final int cardview_compat_inset_shadow = 2131165308;

  public static final int cardview_default_elevation = 2131165309;

  public static final int cardview_default_radius = 2131165310;

  /**
   * Shares its suffix with abc_button_inset_horizontal_material (2131165208) but holds 2131165335,
   * so the two are separate identifiers and not interchangeable.
   */
  public static final int compat_button_inset_horizontal_material = 2131165335;

  public static final int compat_button_inset_vertical_material = 2131165336;

  public static final int compat_button_padding_horizontal_material = 2131165337;

  public static final int compat_button_padding_vertical_material = 2131165338;

  public static final int compat_control_corner_material = 2131165339;

  public static final int compat_notification_large_icon_max_height = 2131165340;

  public static final int compat_notification_large_icon_max_width = 2131165341;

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

  public static final int design_bottom_sheet_modal_elevation = 2131165363;

  public static final int design_bottom_sheet_peek_height_min = 2131165364;

  public static final int design_fab_border_width = 2131165365;

  /**
   * Separate from mtrl_fab_elevation (2131165648). Code that moves between the two names must
   * change the identifier it passes, not just the name.
   */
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
   * Has the same suffix as abc_disabled_alpha_material_dark but the value 2131165435. Each name
   * maps to exactly one value in this class, and no two fields share a value.
   */
  public static final int disabled_alpha_material_dark = 2131165435;

  public static final int disabled_alpha_material_light = 2131165436;

  public static final int fastscroll_default_thickness = 2131165446;

  public static final int fastscroll_margin = 2131165447;

  public static final int fastscroll_minimum_range = 2131165448;

  public static final int highlight_alpha_material_colored = 2131165472;

  public static final int highlight_alpha_material_dark = 2131165473;

  public static final int highlight_alpha_material_light = 2131165474;

  public static final int hint_alpha_material_dark = 2131165475;

  public static final int hint_alpha_material_light = 2131165476;

  public static final int hint_pressed_alpha_material_dark = 2131165477;

  public static final int hint_pressed_alpha_material_light = 2131165478;

  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165512;

  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165513;

  public static final int item_touch_helper_swipe_escape_velocity = 2131165514;

  public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165551;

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

  public static final int mtrl_btn_z = 2131165578;

  public static final int mtrl_card_elevation = 2131165624;

  public static final int mtrl_card_spacing = 2131165625;

  public static final int mtrl_chip_pressed_translation_z = 2131165626;

  public static final int mtrl_chip_text_size = 2131165627;

  public static final int mtrl_fab_elevation = 2131165648;

  public static final int mtrl_fab_translation_z_hovered_focused = 2131165650;

  public static final int mtrl_fab_translation_z_pressed = 2131165651;

  /**
   * Holds 2131165662, separate from design_navigation_elevation (2131165372). Both are
   * compile-time constants, so either one works in a switch over identifiers without a duplicate
   * case label.
   */
  public static final int mtrl_navigation_elevation = 2131165662;

  public static final int mtrl_navigation_item_horizontal_padding = 2131165663;

  public static final int mtrl_navigation_item_icon_padding = 2131165664;

  public static final int mtrl_snackbar_background_corner_radius = 2131165672;

  public static final int mtrl_snackbar_margin = 2131165674;

  public static final int mtrl_textinput_box_corner_radius_medium = 2131165676;

  public static final int mtrl_textinput_box_corner_radius_small = 2131165677;

  public static final int mtrl_textinput_box_label_cutout_padding = 2131165678;

  public static final int mtrl_textinput_box_stroke_width_default = 2131165679;

  public static final int mtrl_textinput_box_stroke_width_focused = 2131165680;

  public static final int mtrl_textinput_outline_box_expanded_padding = 2131165682;

  public static final int mtrl_toolbar_default_height = 2131165684;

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

  public static final int tooltip_corner_radius = 2131165767;

  public static final int tooltip_horizontal_padding = 2131165768;

  public static final int tooltip_margin = 2131165769;

  public static final int tooltip_precise_anchor_extra_offset = 2131165770;

  public static final int tooltip_precise_anchor_threshold = 2131165771;

  public static final int tooltip_vertical_padding = 2131165772;

  public static final int tooltip_y_offset_non_touch = 2131165773;

  public static final int tooltip_y_offset_touch = 2131165774;

  /**
   * From here to the end, literal-initialized fields are mixed with blank finals. Whether a field
   * is inlined into callers depends only on its form (initializer here, or assignment in the
   * static block), never on its value.
   */
  public static final int zui_attachment_generic_icon_size = 2131165911;

  public static final int zui_attachment_indicator_bottom_border_height = 2131165912;

  public static final int zui_attachment_indicator_bottom_border_width = 2131165913;

  public static final int zui_attachment_indicator_counter_border_thickness = 2131165914;

  /**
   * Blank final, assigned 2131165915 in the static block. Because it is not a constant expression,
   * a caller reads the value when it runs, and the field cannot appear as a case label in a
   * switch.
   */
  public static final int zui_attachment_indicator_counter_width_double_digit;

  /**
   * Set to 2131165916 in the static block, one above the double-digit counter width. A caller that
   * reads it makes this class initialize first, which runs the whole static block.
   */
  public static final int zui_attachment_indicator_counter_width_single_digit;

  /**
   * Assigned 2131165917 in the static block rather than here. Code compiled against this class
   * therefore sees a changed value without being recompiled, unlike the literal-initialized
   * fields.
   */
  public static final int zui_avatar_view_outline;

  /**
   * Gets 2131165918 in the static block. That sits just below zui_cell_article_line_spacing_extra
   * (2131165919) and keeps the values rising in declaration order.
   */
  public static final int zui_avatar_view_size;

  public static final int zui_cell_article_line_spacing_extra = 2131165919;

  public static final int zui_cell_border_radius = 2131165920;

  /**
   * Holds 2131165921 once the static block runs, between zui_cell_border_radius (2131165920) and
   * zui_cell_bubble_elevation (2131165922). It cannot be an annotation element value, since those
   * must be constant expressions.
   */
  public static final int zui_cell_bubble_corner_radius;

  public static final int zui_cell_bubble_elevation = 2131165922;

  public static final int zui_cell_bubble_margin_side_large = 2131165923;

  public static final int zui_cell_bubble_margin_side_small = 2131165924;

  public static final int zui_cell_contact_option_margin = 2131165925;

  public static final int zui_cell_file_border_width = 2131165926;

  public static final int zui_cell_file_name_max_width = 2131165927;

  public static final int zui_cell_label_field_size = 2131165928;

  public static final int zui_cell_message_status_icon_size = 2131165929;

  public static final int zui_cell_response_option_min_width = 2131165930;

  public static final int zui_cell_response_option_padding = 2131165931;

  public static final int zui_cell_response_options_height = 2131165932;

  /**
   * Assigned 2131165933 in the static block. Like the other blank finals it is read from this
   * class at run time, and the compiler rejects any second assignment to it.
   */
  public static final int zui_cell_response_options_horizontal_spacing;

  public static final int zui_cell_supplementary_label_corner_radius = 2131165934;

  public static final int zui_cell_supplementary_label_height = 2131165935;

  public static final int zui_cell_supplementary_label_spacing = 2131165936;

  public static final int zui_cell_text_field_letter_spacing = 2131165937;

  public static final int zui_cell_text_field_padding_horizontal = 2131165938;

  public static final int zui_cell_text_field_padding_vertical = 2131165939;

  public static final int zui_cell_typing_indicator_dot_size = 2131165940;

  public static final int zui_cell_typing_indicator_height = 2131165941;

  public static final int zui_cell_typing_indicator_width = 2131165942;

  public static final int zui_cell_vertical_spacing_default = 2131165943;

  public static final int zui_cell_vertical_spacing_group = 2131165944;

  public static final int zui_image_cell_height = 2131165945;

  public static final int zui_image_cell_width = 2131165946;

  public static final int zui_input_box_button_height = 2131165947;

  public static final int zui_input_box_button_icon_size = 2131165948;

  public static final int zui_input_box_button_margin_side = 2131165949;

  public static final int zui_input_box_button_width = 2131165950;

  /**
   * First of eight consecutive blank finals. The static block assigns them 2131165951 through
   * 2131165958 in the same order they are declared here.
   */
  public static final int zui_input_box_collapsed_height;

  public static final int zui_input_box_collapsed_side_margin;

  public static final int zui_input_box_collapsed_top_padding;

  /**
   * Receives 2131165954 in the static block. Once class initialization finishes, the value is
   * fixed and no code can change it.
   */
  public static final int zui_input_box_disabled_elevation;

  public static final int zui_input_box_expanded_bottom_padding;

  public static final int zui_input_box_expanded_min_height;

  public static final int zui_input_box_expanded_side_margin;

  /**
   * Last of the eight, assigned 2131165958. That is one below the literal-initialized
   * zui_input_box_send_button_padding (2131165959) that follows.
   */
  public static final int zui_input_box_expanded_top_padding;

  /**
   * Back to a literal initializer, so this value is again inlined into callers. It also continues
   * the ascending run directly after the static-block span.
   */
  public static final int zui_input_box_send_button_padding = 2131165959;

  public static final int zui_layout_avatar = 2131165960;

  public static final int zui_layout_button_height = 2131165961;

  public static final int zui_layout_divider_size = 2131165962;

  public static final int zui_layout_icon = 2131165963;

  public static final int zui_layout_keylines_screen_edge_margin = 2131165964;

  public static final int zui_layout_margin_medium = 2131165965;

  public static final int zui_layout_touch_target = 2131165966;

  public static final int zui_list_item_header_height = 2131165967;

  public static final int zui_list_item_text_padding = 2131165968;

  public static final int zui_text_size_large = 2131165969;

  public static final int zui_text_size_medium = 2131165970;

  public static final int zui_text_size_small = 2131165971;

  public static final int zui_text_size_xsmall = 2131165972;

  public static final int zui_toolbar_compat_shadow_space = 2131165973;

  /**
   * Largest value here. 2131165974 is 16317673 below Integer.MAX_VALUE (2147483647), so every
   * literal fits the int type. A literal beyond that limit would be rejected at compile time
   * instead of wrapping.
   */
  public static final int zui_toolbar_progress_bar_height = 2131165974;

  // Assigned at class initialization, so these are not inlined as compile-time constants.
  static {
    // Each blank final declared above must be definitely assigned exactly once in this block.
    // Dropping a line makes the class fail to compile, and so does assigning a field twice. The
    // block runs once, when the class first initializes, which a read of any field set here
    // triggers.
    zui_attachment_indicator_counter_width_double_digit = 2131165915;
    zui_attachment_indicator_counter_width_single_digit = 2131165916;
    zui_avatar_view_outline = 2131165917;
    zui_avatar_view_size = 2131165918;
    zui_cell_bubble_corner_radius = 2131165921;
    zui_cell_response_options_horizontal_spacing = 2131165933;
    // 2131165951 to 2131165958 go to the eight zui_input_box_ blank finals in declaration order.
    // They fill the span between zui_input_box_button_width (2131165950) and
    // zui_input_box_send_button_padding (2131165959).
    zui_input_box_collapsed_height = 2131165951;
    zui_input_box_collapsed_side_margin = 2131165952;
    zui_input_box_collapsed_top_padding = 2131165953;
    zui_input_box_disabled_elevation = 2131165954;
    zui_input_box_expanded_bottom_padding = 2131165955;
    zui_input_box_expanded_min_height = 2131165956;
    zui_input_box_expanded_side_margin = 2131165957;
    // Final assignment in the block. After it completes, all fourteen blank finals hold their
    // values, and any later read returns the same number.
    zui_input_box_expanded_top_padding = 2131165958;
  }
}
