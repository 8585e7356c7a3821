/*
 * Maps names to int values as static final fields, with no methods and no instance state. Most
 * fields take their value in their own declaration, while a smaller set are blank finals that the
 * static initializer at the bottom fills in. Both kinds read the same to callers, but only the
 * first kind are compile-time constants. Declaration order follows numeric order: every value is
 * larger than the one on the field above it, so no two fields share a value.
 */
package consent.ui;

/**
 * Marked final so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, yet an instance would carry nothing, since every member is static.
 */
public final class DimenIds {

    // Dimension resource ids
    public static final int abc_action_bar_content_inset_material = 2131165190;
    /**
     * Each field initialized with an int literal is a constant expression, so the compiler copies
     * its value into every class that reads it. After a number here changes, a dependent class
     * compiled against the old value keeps using the old one until it is recompiled as well.
     */
    public static final int abc_action_bar_content_inset_with_nav = 2131165191;
    /**
     * Values in this run climb by exactly one per line, as with 2131165191 above and 2131165192
     * here, and that step holds until the gap further down.
     */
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
    /**
     * Runs are not always contiguous: the field above holds 2131165216 and this one 2131165218, so
     * 2131165217 belongs to no field in this class.
     */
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
     * This is a wider gap: 2131165237 above and 2131165241 here leave three values between them
     * unused.
     */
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
     * The jump from 2131165267 to 2131165305 is the largest so far, and the two fields on these
     * lines stay consecutive with each other.
     */
    public static final int browser_actions_context_menu_max_width = 2131165305;
    public static final int browser_actions_context_menu_min_padding = 2131165306;
    /**
     * This blank final has no initializer; the static block assigns it 2131165322, which slots
     * between 2131165306 above and 2131165335 below. Because it is not a constant expression,
     * readers fetch it at run time, which forces this class to initialize first. It also cannot
     * serve as a switch case label or as an annotation element.
     */
    public static final int colored_background_alpha;
    public static final int compat_button_inset_horizontal_material = 2131165335;
    public static final int compat_button_inset_vertical_material = 2131165336;
    public static final int compat_button_padding_horizontal_material = 2131165337;
    public static final int compat_button_padding_vertical_material = 2131165338;
    public static final int compat_control_corner_material = 2131165339;
    public static final int design_appbar_elevation = 2131165350;
    public static final int design_bottom_navigation_active_item_max_width = 2131165351;
    /**
     * This line skips 2131165352, since the field above holds 2131165351; several more
     * single-value holes follow in this group.
     */
    public static final int design_bottom_navigation_active_text_size = 2131165353;
    public static final int design_bottom_navigation_elevation = 2131165354;
    public static final int design_bottom_navigation_height = 2131165355;
    public static final int design_bottom_navigation_item_max_width = 2131165357;
    public static final int design_bottom_navigation_item_min_width = 2131165358;
    public static final int design_bottom_navigation_margin = 2131165359;
    public static final int design_bottom_navigation_shadow_height = 2131165360;
    public static final int design_bottom_navigation_text_size = 2131165361;
    public static final int design_bottom_sheet_modal_elevation = 2131165363;
    public static final int design_bottom_sheet_peek_height_min = 2131165364;
    public static final int design_fab_border_width = 2131165365;
    public static final int design_fab_elevation = 2131165366;
    public static final int design_fab_image_size = 2131165367;
    public static final int design_fab_size_mini = 2131165368;
    public static final int design_fab_size_normal = 2131165369;
    public static final int design_fab_translation_z_pressed = 2131165371;
    public static final int design_navigation_elevation = 2131165372;
    public static final int design_navigation_icon_padding = 2131165373;
    public static final int design_navigation_icon_size = 2131165374;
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
    /**
     * This is another blank final. Its static assignment of 2131165397 sits just below the
     * 2131165398 on the next field, so the ascending order holds even for values set away from
     * their declaration.
     */
    public static final int didomi_additional_vendors_margin;
    public static final int didomi_button_padding_horizontal = 2131165398;
    public static final int didomi_button_padding_vertical = 2131165399;
    public static final int didomi_disclosure_title_margin = 2131165400;
    public static final int didomi_iab_tag_corner_radius = 2131165401;
    public static final int didomi_iab_tag_height = 2131165402;
    /**
     * The static block sets this to 2131165403, filling the one-value hole between 2131165402
     * above and 2131165404 below.
     */
    public static final int didomi_iab_tag_spacing;
    public static final int didomi_iab_tag_width = 2131165404;
    public static final int didomi_notice_popup_horizontal_insets = 2131165405;
    /**
     * The static block gives this 2131165406, between 2131165405 and 2131165407.
     */
    public static final int didomi_notice_popup_max_width;
    public static final int didomi_notice_popup_vertical_insets = 2131165407;
    public static final int didomi_preferences_margin_sides = 2131165408;
    public static final int didomi_sub_preferences_margin_start = 2131165409;
    public static final int didomi_tv_button_height = 2131165410;
    public static final int didomi_tv_button_margin_bottom = 2131165411;
    public static final int didomi_tv_button_padding_start = 2131165412;
    public static final int didomi_tv_button_width = 2131165413;
    /**
     * This is assigned 2131165414 later; the fields on either side hold 2131165413 and 2131165415.
     */
    public static final int didomi_tv_delta_scroll;
    public static final int didomi_tv_notice_button_margin_start = 2131165415;
    public static final int didomi_tv_preferences_button_margin_bottom = 2131165416;
    public static final int didomi_tv_preferences_button_margin_start = 2131165417;
    public static final int didomi_tv_purposes_last_margin_bottom = 2131165418;
    public static final int didomi_tv_purposes_margin_bottom = 2131165419;
    public static final int didomi_tv_purposes_text_margin_bottom = 2131165420;
    public static final int didomi_tv_purposes_text_margin_right = 2131165421;
    public static final int didomi_tv_purposes_title_margin_bottom = 2131165422;
    public static final int didomi_tv_purposes_title_margin_top = 2131165423;
    /**
     * The static block gives this 2131165424, between the neighbours' 2131165423 and 2131165425.
     */
    public static final int didomi_tv_qr_code_size;
    public static final int didomi_tv_read_more_top_bottom_margin = 2131165425;
    public static final int didomi_tv_slider_margin_left = 2131165426;
    /**
     * The static block gives this 2131165427, between 2131165426 and 2131165428.
     */
    public static final int didomi_tv_slider_text_margin_left;
    public static final int didomi_tv_slider_text_margin_right = 2131165428;
    public static final int didomi_tv_tab_height = 2131165429;
    public static final int didomi_tv_tab_padding_start = 2131165430;
    public static final int didomi_tv_vendor_data_button_height = 2131165431;
    public static final int didomi_tv_vendor_data_button_width = 2131165432;
    /**
     * These two blank finals take 2131165433 and 2131165434, continuing straight on from
     * 2131165432 above and ending just before 2131165435 two lines below.
     */
    public static final int didomi_tv_vendor_data_checkbox_margin_left;
    public static final int didomi_tv_vendor_data_checkbox_margin_right;
    public static final int disabled_alpha_material_dark = 2131165435;
    public static final int disabled_alpha_material_light = 2131165436;
    /**
     * The values jump from 2131165436 to 2131165446, so nine values have no field.
     */
    public static final int fastscroll_default_thickness = 2131165446;
    public static final int fastscroll_margin = 2131165447;
    public static final int fastscroll_minimum_range = 2131165448;
    /**
     * Another jump runs from 2131165448 to 2131165472. The seven fields from here cover 2131165472
     * through 2131165478 with no holes.
     */
    public static final int highlight_alpha_material_colored = 2131165472;
    public static final int highlight_alpha_material_dark = 2131165473;
    public static final int highlight_alpha_material_light = 2131165474;
    public static final int hint_alpha_material_dark = 2131165475;
    public static final int hint_alpha_material_light = 2131165476;
    public static final int hint_pressed_alpha_material_dark = 2131165477;
    public static final int hint_pressed_alpha_material_light = 2131165478;
    /**
     * These three are consecutive, 2131165512 to 2131165514.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165512;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165513;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165514;
    /**
     * Fifteen fields follow without a break, 2131165693 through 2131165707. The jump of 179 just
     * before them is the largest between neighbouring fields anywhere in the class.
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
     * These six blank finals run in a row. The static block gives them 2131165746 through
     * 2131165751 in the same order as they are declared, after 2131165707 above and before
     * 2131165754 below.
     */
    public static final int rm_switch_android_height;
    public static final int rm_switch_android_width;
    public static final int rm_switch_standard_height;
    public static final int rm_switch_standard_width;
    public static final int rm_triswitch_android_width;
    public static final int rm_triswitch_standard_width;
    /**
     * Two values, 2131165752 and 2131165753, fall between the last static assignment for the group
     * above and this field.
     */
    public static final int slim_design_height = 2131165754;
    /**
     * The last eight fields run unbroken from 2131165767 to 2131165774, which is the largest value
     * in the class.
     */
    public static final int tooltip_corner_radius = 2131165767;
    public static final int tooltip_horizontal_padding = 2131165768;
    public static final int tooltip_margin = 2131165769;
    public static final int tooltip_precise_anchor_extra_offset = 2131165770;
    public static final int tooltip_precise_anchor_threshold = 2131165771;
    public static final int tooltip_vertical_padding = 2131165772;
    public static final int tooltip_y_offset_non_touch = 2131165773;
    public static final int tooltip_y_offset_touch = 2131165774;

    static {
        // This block runs once, when the class is initialized. Java requires each blank final
        // above to be assigned exactly once here, so dropping a line or assigning a field twice
        // stops compilation. The assignments follow declaration order, though nothing depends on
        // that order because none of them reads another.
        colored_background_alpha = 2131165322;
        didomi_additional_vendors_margin = 2131165397;
        didomi_iab_tag_spacing = 2131165403;
        didomi_notice_popup_max_width = 2131165406;
        didomi_tv_delta_scroll = 2131165414;
        didomi_tv_qr_code_size = 2131165424;
        didomi_tv_slider_text_margin_left = 2131165427;
        didomi_tv_vendor_data_checkbox_margin_left = 2131165433;
        didomi_tv_vendor_data_checkbox_margin_right = 2131165434;
        rm_switch_android_height = 2131165746;
        rm_switch_android_width = 2131165747;
        rm_switch_standard_height = 2131165748;
        rm_switch_standard_width = 2131165749;
        rm_triswitch_android_width = 2131165750;
        rm_triswitch_standard_width = 2131165751;
    }
}
