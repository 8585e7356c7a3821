/*
 * Maps drawable-style resource names to fixed integer identifiers, each a public static final int,
 * with no logic beyond the constants themselves. Every value carries the upper 16 bits 0x7f08,
 * while DimenIds values carry 0x7f07, so no number here equals one there. As compile-time
 * constants these values are inlined into callers, so renumbering means recompiling every class
 * that reads them.
 */
package app.resources;

/**
 * The class is final and has only static members, so fields are read as DrawableIds.name.
 */
public final class DrawableIds {

    /**
     * Worked value: 0x7f080018 is 2130706432 plus 524312 (0x080018), giving 2131230744. The top
     * byte stays below 0x80, so this value and every later one is a positive int.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080018;
    public static final int abc_action_bar_item_background_material = 0x7f080019;
    public static final int abc_btn_borderless_material = 0x7f08001a;
    public static final int abc_btn_check_material = 0x7f08001b;
    /**
     * Each _anim name sits directly after its counterpart without the suffix. Here
     * abc_btn_check_material is 0x7f08001b and this one is 0x7f08001c; abc_btn_radio_material and
     * its _anim follow the same pattern at 0x7f080021 and 0x7f080022.
     */
    public static final int abc_btn_check_material_anim = 0x7f08001c;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08001d;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08001e;
    public static final int abc_btn_colored_material = 0x7f08001f;
    public static final int abc_btn_default_mtrl_shape = 0x7f080020;
    public static final int abc_btn_radio_material = 0x7f080021;
    public static final int abc_btn_radio_material_anim = 0x7f080022;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080023;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080024;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080025;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080026;
    public static final int abc_cab_background_internal_bg = 0x7f080027;
    public static final int abc_cab_background_top_material = 0x7f080028;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080029;
    public static final int abc_control_background_material = 0x7f08002a;
    public static final int abc_dialog_material_background = 0x7f08002b;
    public static final int abc_edit_text_material = 0x7f08002c;
    public static final int abc_ic_ab_back_material = 0x7f08002d;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08002e;
    public static final int abc_ic_clear_material = 0x7f08002f;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080030;
    public static final int abc_ic_go_search_api_material = 0x7f080031;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080032;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080033;
    public static final int abc_ic_menu_overflow_material = 0x7f080034;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080035;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080036;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080037;
    public static final int abc_ic_search_api_material = 0x7f080038;
    public static final int abc_ic_star_black_16dp = 0x7f080039;
    public static final int abc_ic_star_black_36dp = 0x7f08003a;
    public static final int abc_ic_star_black_48dp = 0x7f08003b;
    public static final int abc_ic_star_half_black_16dp = 0x7f08003c;
    public static final int abc_ic_star_half_black_36dp = 0x7f08003d;
    public static final int abc_ic_star_half_black_48dp = 0x7f08003e;
    public static final int abc_ic_voice_search_api_material = 0x7f08003f;
    public static final int abc_item_background_holo_dark = 0x7f080040;
    public static final int abc_item_background_holo_light = 0x7f080041;
    public static final int abc_list_divider_material = 0x7f080042;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080043;
    public static final int abc_list_focused_holo = 0x7f080044;
    public static final int abc_list_longpressed_holo = 0x7f080045;
    public static final int abc_list_pressed_holo_dark = 0x7f080046;
    public static final int abc_list_pressed_holo_light = 0x7f080047;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080048;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080049;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08004a;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08004b;
    public static final int abc_list_selector_holo_dark = 0x7f08004c;
    public static final int abc_list_selector_holo_light = 0x7f08004d;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08004e;
    public static final int abc_popup_background_mtrl_mult = 0x7f08004f;
    /**
     * The three ratingbar names take consecutive values, 0x7f080050 to 0x7f080052, in the same run
     * as the rest of the abc_ group.
     */
    public static final int abc_ratingbar_indicator_material = 0x7f080050;
    public static final int abc_ratingbar_material = 0x7f080051;
    public static final int abc_ratingbar_small_material = 0x7f080052;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080053;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080054;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080055;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080056;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080057;
    public static final int abc_seekbar_thumb_material = 0x7f080058;
    public static final int abc_seekbar_tick_mark_material = 0x7f080059;
    public static final int abc_seekbar_track_material = 0x7f08005a;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08005b;
    public static final int abc_spinner_textfield_background_material = 0x7f08005c;
    public static final int abc_switch_thumb_material = 0x7f08005d;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08005e;
    public static final int abc_tab_indicator_material = 0x7f08005f;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080060;
    public static final int abc_text_cursor_material = 0x7f080061;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080062;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080063;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080064;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080065;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080066;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080067;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080068;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080069;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08006a;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08006b;
    public static final int abc_textfield_search_material = 0x7f08006c;
    /**
     * The abc_ group ends here at 0x7f08006d. From 0x7f080018 that is 0x55, or 85, steps, so 86
     * consecutive values with no gaps. The next field starts at 0x7f0800ca, and no field in this
     * class holds the numbers between.
     */
    public static final int abc_vector_test = 0x7f08006d;
    /**
     * The btn_ group has eight consecutive values, 0x7f0800ca through 0x7f0800d1. The plain and
     * _animation names interleave in declaration order.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800ca;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800cb;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800cc;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800cd;
    public static final int btn_radio_off_mtrl = 0x7f0800ce;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800cf;
    public static final int btn_radio_on_mtrl = 0x7f0800d0;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800d1;
    /**
     * The notification_ and notify_ names share one unbroken run of twelve values, 0x7f08021a
     * through 0x7f080225: 0x225 minus 0x21a is 11, plus one.
     */
    public static final int notification_action_background = 0x7f08021a;
    public static final int notification_bg = 0x7f08021b;
    public static final int notification_bg_low = 0x7f08021c;
    public static final int notification_bg_low_normal = 0x7f08021d;
    public static final int notification_bg_low_pressed = 0x7f08021e;
    public static final int notification_bg_normal = 0x7f08021f;
    public static final int notification_bg_normal_pressed = 0x7f080220;
    public static final int notification_icon_background = 0x7f080221;
    public static final int notification_template_icon_bg = 0x7f080222;
    public static final int notification_template_icon_low_bg = 0x7f080223;
    public static final int notification_tile_bg = 0x7f080224;
    public static final int notify_panel_notification_icon_bg = 0x7f080225;
    /**
     * The tooltip frame pair takes the last two values, 0x7f080260 and 0x7f080261. The class
     * therefore spans 0x7f080018 through 0x7f080261, though only the listed numbers are assigned
     * to fields.
     */
    public static final int tooltip_frame_dark = 0x7f080260;
    public static final int tooltip_frame_light = 0x7f080261;
}
