/*
 * Holds a flat table of named int constants, exposed for reading as DrawableIds.NAME so that a
 * name stands in for a fixed number. Every field is public static final with a literal
 * initializer, so each is a compile-time constant that the Java compiler copies into any class
 * reading it, and a changed value only reaches those classes once they are recompiled. There is no
 * mutable state, no method and no required call order, and the private constructor leaves the
 * static fields as the only way to use the class. The values rise strictly in declaration order
 * but leave gaps, so no id can be derived from another by arithmetic.
 */
package app.resource.ids;

/**
 * Final and holding only static members, so it cannot be subclassed and carries no per-instance
 * data; field order matters only to readers, since each value is fixed by its own literal.
 */
public final class DrawableIds {

  /**
   * Smallest value in the table, 2131230744; every later field is larger, so the declared order
   * also sorts the ids ascending, and since all stay below Integer.MAX_VALUE (2147483647) none is
   * negative.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230744;

  public static final int abc_action_bar_item_background_material = 2131230745;

  public static final int abc_btn_borderless_material = 2131230746;

  public static final int abc_btn_check_material = 2131230747;

  /**
   * The jump from 2131230747 on the previous field to 2131230749 here shows the sequence is not
   * contiguous: adding 1 to abc_btn_check_material gives 2131230748, which no field in this class
   * holds.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230749;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230750;

  public static final int abc_btn_colored_material = 2131230751;

  public static final int abc_btn_default_mtrl_shape = 2131230752;

  public static final int abc_btn_radio_material = 2131230753;

  /**
   * Another single gap: abc_btn_radio_material is 2131230753 and this field is 2131230755, so
   * stepping to a neighbour by offset would land on 2131230754, a value no field here has.
   */
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230755;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230756;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230757;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230758;

  public static final int abc_cab_background_internal_bg = 2131230759;

  public static final int abc_cab_background_top_material = 2131230760;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230761;

  public static final int abc_control_background_material = 2131230762;

  public static final int abc_dialog_material_background = 2131230763;

  public static final int abc_edit_text_material = 2131230764;

  public static final int abc_ic_ab_back_material = 2131230765;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230766;

  public static final int abc_ic_clear_material = 2131230767;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230768;

  public static final int abc_ic_go_search_api_material = 2131230769;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230770;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230771;

  public static final int abc_ic_menu_overflow_material = 2131230772;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230773;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230774;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230775;

  public static final int abc_ic_search_api_material = 2131230776;

  public static final int abc_ic_star_black_16dp = 2131230777;

  public static final int abc_ic_star_black_36dp = 2131230778;

  public static final int abc_ic_star_black_48dp = 2131230779;

  public static final int abc_ic_star_half_black_16dp = 2131230780;

  public static final int abc_ic_star_half_black_36dp = 2131230781;

  public static final int abc_ic_star_half_black_48dp = 2131230782;

  public static final int abc_ic_voice_search_api_material = 2131230783;

  public static final int abc_item_background_holo_dark = 2131230784;

  public static final int abc_item_background_holo_light = 2131230785;

  public static final int abc_list_divider_material = 2131230786;

  public static final int abc_list_divider_mtrl_alpha = 2131230787;

  public static final int abc_list_focused_holo = 2131230788;

  public static final int abc_list_longpressed_holo = 2131230789;

  public static final int abc_list_pressed_holo_dark = 2131230790;

  public static final int abc_list_pressed_holo_light = 2131230791;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230792;

  public static final int abc_list_selector_background_transition_holo_light = 2131230793;

  public static final int abc_list_selector_disabled_holo_dark = 2131230794;

  public static final int abc_list_selector_disabled_holo_light = 2131230795;

  public static final int abc_list_selector_holo_dark = 2131230796;

  public static final int abc_list_selector_holo_light = 2131230797;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230798;

  public static final int abc_popup_background_mtrl_mult = 2131230799;

  public static final int abc_ratingbar_indicator_material = 2131230800;

  public static final int abc_ratingbar_material = 2131230801;

  public static final int abc_ratingbar_small_material = 2131230802;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230803;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230804;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230805;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230806;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230807;

  public static final int abc_seekbar_thumb_material = 2131230808;

  public static final int abc_seekbar_tick_mark_material = 2131230809;

  public static final int abc_seekbar_track_material = 2131230810;

  public static final int abc_spinner_mtrl_am_alpha = 2131230811;

  public static final int abc_spinner_textfield_background_material = 2131230812;

  public static final int abc_switch_thumb_material = 2131230813;

  public static final int abc_switch_track_mtrl_alpha = 2131230814;

  public static final int abc_tab_indicator_material = 2131230815;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230816;

  public static final int abc_text_cursor_material = 2131230817;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131230818;

  public static final int abc_text_select_handle_left_mtrl_light = 2131230819;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230820;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131230821;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131230822;

  public static final int abc_text_select_handle_right_mtrl_light = 2131230823;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230824;

  public static final int abc_textfield_default_mtrl_alpha = 2131230825;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230826;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230827;

  public static final int abc_textfield_search_material = 2131230828;

  /**
   * Last of the abc_ run, which mostly climbs by one up to this 2131230829; the next field starts
   * at 2131230866, a jump of 37.
   */
  public static final int abc_vector_test = 2131230829;

  /**
   * The avd_ pair holds 2131230866 and 2131230867; because both are constant expressions, code
   * that switches on an id can use them directly as case labels.
   */
  public static final int avd_hide_password = 2131230866;

  public static final int avd_show_password = 2131230867;

  /**
   * The belvedere_ group runs without gaps from 2131230899 to 2131230909, eleven fields that each
   * sit one above the field before.
   */
  public static final int belvedere_fam_icon_add = 2131230899;

  public static final int belvedere_ic_camera = 2131230900;

  public static final int belvedere_ic_camera_black = 2131230901;

  public static final int belvedere_ic_check_bg = 2131230902;

  public static final int belvedere_ic_check_circle = 2131230903;

  public static final int belvedere_ic_close = 2131230904;

  public static final int belvedere_ic_collections = 2131230905;

  public static final int belvedere_ic_file = 2131230906;

  public static final int belvedere_ic_image = 2131230907;

  public static final int belvedere_round_corner_background = 2131230908;

  public static final int belvedere_toolbar_shadow = 2131230909;

  /**
   * The design_ group covers 2131230976 through 2131230981, six consecutive values, after a jump
   * of 67 from the end of the previous group.
   */
  public static final int design_bottom_navigation_item_background = 2131230976;

  public static final int design_fab_background = 2131230977;

  public static final int design_ic_visibility = 2131230978;

  public static final int design_ic_visibility_off = 2131230979;

  public static final int design_password_eye = 2131230980;

  public static final int design_snackbar_background = 2131230981;

  /**
   * A large jump separates this from the previous group: 2131231165 minus 2131230981 is 184, so
   * none of the 183 values in between belongs to any field in this class.
   */
  public static final int ic_mtrl_chip_checked_black = 2131231165;

  public static final int ic_mtrl_chip_checked_circle = 2131231166;

  public static final int ic_mtrl_chip_close_circle = 2131231167;

  /**
   * Here and on the next two fields the ids skip again (2131231251, 2131231254, 2131231258), so
   * names that sort together alphabetically do not necessarily map to adjacent numbers.
   */
  public static final int mtrl_tabs_default_indicator = 2131231251;

  public static final int navigation_empty_icon = 2131231254;

  public static final int notification_action_background = 2131231258;

  public static final int notification_bg = 2131231259;

  public static final int notification_bg_low = 2131231260;

  public static final int notification_bg_low_normal = 2131231261;

  public static final int notification_bg_low_pressed = 2131231262;

  public static final int notification_bg_normal = 2131231263;

  public static final int notification_bg_normal_pressed = 2131231264;

  public static final int notification_icon_background = 2131231265;

  public static final int notification_template_icon_bg = 2131231266;

  public static final int notification_template_icon_low_bg = 2131231267;

  public static final int notification_tile_bg = 2131231268;

  public static final int notify_panel_notification_icon_bg = 2131231269;

  /**
   * The two tooltip_frame variants, 2131231328 and 2131231329, differ by exactly one and follow a
   * gap of 59 from notify_panel_notification_icon_bg.
   */
  public static final int tooltip_frame_dark = 2131231328;

  public static final int tooltip_frame_light = 2131231329;

  /**
   * Start of the zs_ block, which climbs by exactly one per field from 2131231385 to 2131231422 on
   * its last field, thirty-eight fields with no gap.
   */
  public static final int zs_contact_leave_message = 2131231385;

  public static final int zs_create_ticket_fab = 2131231386;

  public static final int zs_help_conversations_icon_dark = 2131231387;

  public static final int zs_help_conversations_icon_light = 2131231388;

  public static final int zs_help_ic_expand_more = 2131231389;

  public static final int zs_help_ic_expand_more_black_24dp = 2131231390;

  public static final int zs_help_ic_list_dark = 2131231391;

  public static final int zs_help_ic_list_light = 2131231392;

  public static final int zs_help_separator = 2131231393;

  public static final int zs_ic_thumb_down = 2131231394;

  public static final int zs_ic_thumb_up = 2131231395;

  public static final int zs_request_attachment_actionview_badge = 2131231396;

  public static final int zs_request_attachment_carousel_button = 2131231397;

  public static final int zs_request_attachments_indicator_counter_background = 2131231398;

  public static final int zs_request_bubble_agent = 2131231399;

  public static final int zs_request_bubble_user = 2131231400;

  public static final int zs_request_carousel_remove_button = 2131231401;

  public static final int zs_request_conversations_disabled_menu_ic_add_attachments = 2131231402;

  public static final int zs_request_conversations_disabled_menu_ic_send = 2131231403;

  public static final int zs_request_dropshadow = 2131231404;

  public static final int zs_request_ic_attach_file = 2131231405;

  public static final int zs_request_ic_delete = 2131231406;

  public static final int zs_request_ic_retry = 2131231407;

  public static final int zs_request_ic_send = 2131231408;

  public static final int zs_request_icon_back = 2131231409;

  public static final int zs_request_input_shadow = 2131231410;

  public static final int zs_request_list_account_icon = 2131231411;

  public static final int zs_request_list_empty_icon = 2131231412;

  public static final int zs_request_list_gray_circle = 2131231413;

  public static final int zs_request_toolbar_progress_bar = 2131231414;

  public static final int zs_request_toolbar_shadow = 2131231415;

  public static final int zs_toolbar_search_icon = 2131231416;

  public static final int zs_toolbar_search_icon_disabled = 2131231417;

  public static final int zs_toolbar_search_selector = 2131231418;

  public static final int zs_vote_button_disabled_shadow = 2131231419;

  public static final int zs_vote_button_enabled_shadow = 2131231420;

  public static final int zs_vote_button_shadow_selector = 2131231421;

  public static final int zs_zendesk_product_logo = 2131231422;

  /**
   * The zui_ block continues straight on from the zs_ block with no gap, starting at 2131231423,
   * one above the previous field, and running for twenty-one fields.
   */
  public static final int zui_avd_typing_indicator = 2131231423;

  public static final int zui_background_agent_cell = 2131231424;

  public static final int zui_background_attachments_indicator_counter = 2131231425;

  public static final int zui_background_cell_articles_response_content = 2131231426;

  public static final int zui_background_cell_articles_response_footer = 2131231427;

  public static final int zui_background_cell_errored = 2131231428;

  public static final int zui_background_cell_file = 2131231429;

  public static final int zui_background_end_user_cell = 2131231430;

  public static final int zui_background_progressbar = 2131231431;

  public static final int zui_background_response_option = 2131231432;

  public static final int zui_background_supplementary_label = 2131231433;

  public static final int zui_background_typing_indicator_dot = 2131231434;

  public static final int zui_ic_article = 2131231435;

  public static final int zui_ic_attach_file = 2131231436;

  public static final int zui_ic_back = 2131231437;

  public static final int zui_ic_insert_drive_file = 2131231438;

  public static final int zui_ic_send = 2131231439;

  public static final int zui_ic_status_fail = 2131231440;

  public static final int zui_ic_status_pending = 2131231441;

  public static final int zui_ic_status_sent = 2131231442;

  /**
   * Largest value in the table, 2131231443; as the table stands no two fields share a value, so
   * comparing ids identifies exactly one name, and adding a field with a repeated literal would
   * break that.
   */
  public static final int zui_shadow_toolbar = 2131231443;

  /**
   * Private and empty so that no instance can be created from outside the class; the constants are
   * reached through the class name and need no object.
   */
  private  DrawableIds() {
  }
}
