/*
 * Holds named integer identifiers for dimension-style values, one public static final int per
 * name, with no methods and no other state. Code elsewhere reads a field by name and passes the
 * number on. Each field is a compile-time constant, so javac copies its value into every class
 * that reads it. Changing a number here therefore has no effect on already-compiled callers until
 * they are rebuilt. Every value shares the upper 16 bits 0x7f07, and the lower 16 bits rise
 * strictly in declaration order.
 */
package app.resources;

/**
 * The class is final and every member is static, so callers write DimenIds.name and never need an
 * instance.
 */
public final class DimenIds {

    /**
     * Worked value: 0x7f070006 as a signed int is 2130706432 (0x7f000000) plus 458758 (0x070006),
     * giving 2131165190. The top byte 0x7f is below 0x80, so this value and every other value in
     * the class is positive, and each literal fits in an int without an L suffix.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070006;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070007;
    public static final int abc_action_bar_default_height_material = 0x7f070008;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070009;
    public static final int abc_action_bar_default_padding_start_material = 0x7f07000a;
    public static final int abc_action_bar_elevation_material = 0x7f07000b;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000c;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000d;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000e;
    public static final int abc_action_bar_stacked_max_height = 0x7f07000f;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f070010;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070011;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070012;
    public static final int abc_action_button_min_height_material = 0x7f070013;
    public static final int abc_action_button_min_width_material = 0x7f070014;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070015;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070016;
    public static final int abc_alert_dialog_button_dimen = 0x7f070017;
    public static final int abc_button_inset_horizontal_material = 0x7f070018;
    public static final int abc_button_inset_vertical_material = 0x7f070019;
    public static final int abc_button_padding_horizontal_material = 0x7f07001a;
    public static final int abc_button_padding_vertical_material = 0x7f07001b;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f07001c;
    public static final int abc_config_prefDialogWidth = 0x7f07001d;
    public static final int abc_control_corner_material = 0x7f07001e;
    public static final int abc_control_inset_material = 0x7f07001f;
    public static final int abc_control_padding_material = 0x7f070020;
    public static final int abc_dialog_corner_radius_material = 0x7f070021;
    public static final int abc_dialog_fixed_height_major = 0x7f070022;
    public static final int abc_dialog_fixed_height_minor = 0x7f070023;
    public static final int abc_dialog_fixed_width_major = 0x7f070024;
    public static final int abc_dialog_fixed_width_minor = 0x7f070025;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070026;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070027;
    public static final int abc_dialog_min_width_major = 0x7f070028;
    public static final int abc_dialog_min_width_minor = 0x7f070029;
    public static final int abc_dialog_padding_material = 0x7f07002a;
    public static final int abc_dialog_padding_top_material = 0x7f07002b;
    public static final int abc_dialog_title_divider_material = 0x7f07002c;
    /**
     * Despite alpha in the name, this field holds only an identifier, 0x7f07002d, like every other
     * field here, not an alpha fraction.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f07002d;
    public static final int abc_disabled_alpha_material_light = 0x7f07002e;
    public static final int abc_dropdownitem_icon_width = 0x7f07002f;
    public static final int abc_dropdownitem_text_padding_left = 0x7f070030;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070031;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070032;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070033;
    public static final int abc_edit_text_inset_top_material = 0x7f070034;
    public static final int abc_floating_window_z = 0x7f070035;
    public static final int abc_list_item_height_large_material = 0x7f070036;
    public static final int abc_list_item_height_material = 0x7f070037;
    public static final int abc_list_item_height_small_material = 0x7f070038;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070039;
    public static final int abc_panel_menu_list_width = 0x7f07003a;
    public static final int abc_progress_bar_height_material = 0x7f07003b;
    public static final int abc_search_view_preferred_height = 0x7f07003c;
    public static final int abc_search_view_preferred_width = 0x7f07003d;
    public static final int abc_seekbar_track_background_height_material = 0x7f07003e;
    public static final int abc_seekbar_track_progress_height_material = 0x7f07003f;
    public static final int abc_select_dialog_padding_start_material = 0x7f070040;
    public static final int abc_switch_padding = 0x7f070041;
    public static final int abc_text_size_body_1_material = 0x7f070042;
    public static final int abc_text_size_body_2_material = 0x7f070043;
    public static final int abc_text_size_button_material = 0x7f070044;
    public static final int abc_text_size_caption_material = 0x7f070045;
    public static final int abc_text_size_display_1_material = 0x7f070046;
    public static final int abc_text_size_display_2_material = 0x7f070047;
    public static final int abc_text_size_display_3_material = 0x7f070048;
    public static final int abc_text_size_display_4_material = 0x7f070049;
    public static final int abc_text_size_headline_material = 0x7f07004a;
    public static final int abc_text_size_large_material = 0x7f07004b;
    public static final int abc_text_size_medium_material = 0x7f07004c;
    public static final int abc_text_size_menu_header_material = 0x7f07004d;
    public static final int abc_text_size_menu_material = 0x7f07004e;
    public static final int abc_text_size_small_material = 0x7f07004f;
    public static final int abc_text_size_subhead_material = 0x7f070050;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070051;
    public static final int abc_text_size_title_material = 0x7f070052;
    /**
     * The abc_ group ends here at 0x7f070053. It runs without gaps from 0x7f070006: 0x53 minus
     * 0x06 is 0x4d, or 77, plus one gives the 78 names above. The next value jumps to 0x7f070097,
     * so no field in this class holds the numbers in between.
     */
    public static final int abc_text_size_title_material_toolbar = 0x7f070053;
    /**
     * The compat_ entries take seven consecutive values, 0x7f070097 through 0x7f07009d. Every
     * value in the class is distinct, and code that tells two names apart by their number relies
     * on that.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f070097;
    public static final int compat_button_inset_vertical_material = 0x7f070098;
    public static final int compat_button_padding_horizontal_material = 0x7f070099;
    public static final int compat_button_padding_vertical_material = 0x7f07009a;
    public static final int compat_control_corner_material = 0x7f07009b;
    public static final int compat_notification_large_icon_max_height = 0x7f07009c;
    public static final int compat_notification_large_icon_max_width = 0x7f07009d;
    /**
     * Like its neighbours below, this field holds an identifier (0x7f0700fb), not an alpha amount,
     * even though alpha appears in the name.
     */
    public static final int disabled_alpha_material_dark = 0x7f0700fb;
    public static final int disabled_alpha_material_light = 0x7f0700fc;
    /**
     * The highlight_ and hint_ names together occupy seven consecutive values, 0x7f070120 through
     * 0x7f070126, with no gap between the two prefixes.
     */
    public static final int highlight_alpha_material_colored = 0x7f070120;
    public static final int highlight_alpha_material_dark = 0x7f070121;
    public static final int highlight_alpha_material_light = 0x7f070122;
    public static final int hint_alpha_material_dark = 0x7f070123;
    public static final int hint_alpha_material_light = 0x7f070124;
    public static final int hint_pressed_alpha_material_dark = 0x7f070125;
    public static final int hint_pressed_alpha_material_light = 0x7f070126;
    /**
     * The notification_ group has 15 consecutive values: 0x20b minus 0x1fd is 14, plus one. They
     * run from 0x7f0701fd to 0x7f07020b.
     */
    public static final int notification_action_icon_size = 0x7f0701fd;
    public static final int notification_action_text_size = 0x7f0701fe;
    public static final int notification_big_circle_margin = 0x7f0701ff;
    public static final int notification_content_margin_start = 0x7f070200;
    public static final int notification_large_icon_height = 0x7f070201;
    public static final int notification_large_icon_width = 0x7f070202;
    public static final int notification_main_column_padding_top = 0x7f070203;
    public static final int notification_media_narrow_margin = 0x7f070204;
    public static final int notification_right_icon_size = 0x7f070205;
    public static final int notification_right_side_padding_top = 0x7f070206;
    public static final int notification_small_icon_background_padding = 0x7f070207;
    public static final int notification_small_icon_size_as_large = 0x7f070208;
    public static final int notification_subtext_size = 0x7f070209;
    public static final int notification_top_pad = 0x7f07020a;
    public static final int notification_top_pad_large_text = 0x7f07020b;
    /**
     * The tooltip_ group takes the last eight values, 0x7f070247 through 0x7f07024e. That makes
     * 0x7f07024e the largest number in the class.
     */
    public static final int tooltip_corner_radius = 0x7f070247;
    public static final int tooltip_horizontal_padding = 0x7f070248;
    public static final int tooltip_margin = 0x7f070249;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f07024a;
    public static final int tooltip_precise_anchor_threshold = 0x7f07024b;
    public static final int tooltip_vertical_padding = 0x7f07024c;
    public static final int tooltip_y_offset_non_touch = 0x7f07024d;
    /**
     * Because these are constant expressions, any of them may serve as a case label in a switch on
     * an int. Two labels with the same number would fail to compile, which also guards against
     * duplicate values.
     */
    public static final int tooltip_y_offset_touch = 0x7f07024e;
}
