/*
 * Gives names to 377 int ids so callers can refer to dimension entries by field rather than by raw
 * number. Each field is a public static final int with a literal hex initializer, so the compiler
 * treats it as a constant expression. Code that reads a field gets its value copied into its own
 * class file at compile time, and any field can serve as a switch case label. The class keeps no
 * state and has no methods, so the static fields are its only usable members.
 */
package app.resource.ids;

/** Dimension resource ids. */
@SuppressWarnings( "WeakerAccess" )
public final class Dimens
{
    /**
     * Private and empty, so code outside this class cannot create an instance with new. Together
     * with final on the class, this leaves the class as nothing but a holder of static constants.
     */
    private Dimens()
    {
    }

    /**
     * Every value shares the upper half 0x7f07, and only the low 16 bits vary. They run from
     * 0x0006 on this first field to 0x0316 on the last, which in decimal is 2131165190 through
     * 2131165974. All of them are positive because the top bit of 0x7f is clear. Values rise
     * strictly from top to bottom, so no two fields hold the same id, and any set of them can
     * appear together as case labels in one switch.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070006;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070007;
    /**
     * Fields are sorted by name using plain character codes, and their ids rise in that same
     * order. A field's place in the list therefore tells whether its id is above or below another
     * field's id.
     */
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
     * abc_disabled_alpha_material_dark (0x7f07002d) and disabled_alpha_material_dark further down
     * (0x7f0700fb) differ only in the abc_ prefix, yet they hold different ids. Adding or dropping
     * the prefix at a call site passes on a different entry. The same holds for the _light pair
     * that follows.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f07002d;
    public static final int abc_disabled_alpha_material_light = 0x7f07002e;
    public static final int abc_dropdownitem_icon_width = 0x7f07002f;
    public static final int abc_dropdownitem_text_padding_left = 0x7f070030;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070031;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070032;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070033;
    public static final int abc_edit_text_inset_top_material = 0x7f070034;
    /**
     * Ids are not contiguous: this field is 0x7f070035 and the next is 0x7f070039, so 0x7f070036
     * through 0x7f070038 belong to no constant in this class. Code cannot get one id by adding an
     * offset to another; each id has to be read from its own field.
     */
    public static final int abc_floating_window_z = 0x7f070035;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070039;
    public static final int abc_panel_menu_list_width = 0x7f07003a;
    public static final int abc_progress_bar_height_material = 0x7f07003b;
    public static final int abc_search_view_preferred_height = 0x7f07003c;
    public static final int abc_search_view_preferred_width = 0x7f07003d;
    public static final int abc_seekbar_track_background_height_material = 0x7f07003e;
    public static final int abc_seekbar_track_progress_height_material = 0x7f07003f;
    public static final int abc_select_dialog_padding_start_material = 0x7f070040;
    public static final int abc_switch_padding = 0x7f070041;
    /**
     * Numbered names take consecutive ids in digit order: body_1 and body_2 are 0x7f070042 and
     * 0x7f070043, and display_1 through display_4 are 0x7f070046 through 0x7f070049. The ids
     * follow the sorted names alone.
     */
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
     * This is the last of the 75 abc_ fields, at 0x7f070053. The next group starts at 0x7f07006e,
     * so the 26 values 0x7f070054 through 0x7f07006d are skipped between them.
     */
    public static final int abc_text_size_title_material_toolbar = 0x7f070053;
    /**
     * The seven belvedere_ fields run without gaps from 0x7f07006e to 0x7f070074, one id per field
     * in name order.
     */
    public static final int belvedere_bottom_sheet_elevation = 0x7f07006e;
    public static final int belvedere_bottom_sheet_height = 0x7f07006f;
    public static final int belvedere_dummy_edit_text_size = 0x7f070070;
    public static final int belvedere_fam_item_margin = 0x7f070071;
    public static final int belvedere_image_stream_image_height = 0x7f070072;
    public static final int belvedere_image_stream_image_padding = 0x7f070073;
    public static final int belvedere_image_stream_item_radius = 0x7f070074;
    /**
     * cardview_ holds three ids, 0x7f07007c through 0x7f07007e, followed by a jump to 0x7f070097.
     */
    public static final int cardview_compat_inset_shadow = 0x7f07007c;
    public static final int cardview_default_elevation = 0x7f07007d;
    public static final int cardview_default_radius = 0x7f07007e;
    /**
     * The compat_button_ names repeat the suffixes of the abc_button_ fields near the top, but
     * 0x7f070097 is not 0x7f070018. The two families are separate entries, and swapping one for
     * the other changes which id a caller passes on.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f070097;
    public static final int compat_button_inset_vertical_material = 0x7f070098;
    public static final int compat_button_padding_horizontal_material = 0x7f070099;
    public static final int compat_button_padding_vertical_material = 0x7f07009a;
    public static final int compat_control_corner_material = 0x7f07009b;
    public static final int compat_notification_large_icon_max_height = 0x7f07009c;
    public static final int compat_notification_large_icon_max_width = 0x7f07009d;
    /**
     * The 44 design_ fields span 0x7f0700a6 to 0x7f0700d3. That is a 46-value range with exactly
     * two ids skipped, marked below.
     */
    public static final int design_appbar_elevation = 0x7f0700a6;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f0700a7;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f0700a8;
    public static final int design_bottom_navigation_active_text_size = 0x7f0700a9;
    public static final int design_bottom_navigation_elevation = 0x7f0700aa;
    public static final int design_bottom_navigation_height = 0x7f0700ab;
    public static final int design_bottom_navigation_icon_size = 0x7f0700ac;
    public static final int design_bottom_navigation_item_max_width = 0x7f0700ad;
    public static final int design_bottom_navigation_item_min_width = 0x7f0700ae;
    public static final int design_bottom_navigation_margin = 0x7f0700af;
    public static final int design_bottom_navigation_shadow_height = 0x7f0700b0;
    public static final int design_bottom_navigation_text_size = 0x7f0700b1;
    /**
     * 0x7f0700b2 is skipped between design_bottom_navigation_text_size (0x7f0700b1) and this field
     * (0x7f0700b3).
     */
    public static final int design_bottom_sheet_modal_elevation = 0x7f0700b3;
    public static final int design_bottom_sheet_peek_height_min = 0x7f0700b4;
    public static final int design_fab_border_width = 0x7f0700b5;
    public static final int design_fab_elevation = 0x7f0700b6;
    public static final int design_fab_image_size = 0x7f0700b7;
    public static final int design_fab_size_mini = 0x7f0700b8;
    public static final int design_fab_size_normal = 0x7f0700b9;
    public static final int design_fab_translation_z_hovered_focused = 0x7f0700ba;
    public static final int design_fab_translation_z_pressed = 0x7f0700bb;
    public static final int design_navigation_elevation = 0x7f0700bc;
    public static final int design_navigation_icon_padding = 0x7f0700bd;
    public static final int design_navigation_icon_size = 0x7f0700be;
    public static final int design_navigation_item_horizontal_padding = 0x7f0700bf;
    public static final int design_navigation_item_icon_padding = 0x7f0700c0;
    public static final int design_navigation_max_width = 0x7f0700c1;
    public static final int design_navigation_padding_bottom = 0x7f0700c2;
    public static final int design_navigation_separator_vertical_padding = 0x7f0700c3;
    public static final int design_snackbar_action_inline_max_width = 0x7f0700c4;
    /**
     * The run jumps from 0x7f0700c4 to 0x7f0700c6 here, which is the second id skipped in the
     * design_ group.
     */
    public static final int design_snackbar_background_corner_radius = 0x7f0700c6;
    public static final int design_snackbar_elevation = 0x7f0700c7;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f0700c8;
    public static final int design_snackbar_max_width = 0x7f0700c9;
    public static final int design_snackbar_min_width = 0x7f0700ca;
    public static final int design_snackbar_padding_horizontal = 0x7f0700cb;
    public static final int design_snackbar_padding_vertical = 0x7f0700cc;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f0700cd;
    public static final int design_snackbar_text_size = 0x7f0700ce;
    public static final int design_tab_max_width = 0x7f0700cf;
    public static final int design_tab_scrollable_min_width = 0x7f0700d0;
    public static final int design_tab_text_size = 0x7f0700d1;
    public static final int design_tab_text_size_2line = 0x7f0700d2;
    public static final int design_textinput_caption_translate_y = 0x7f0700d3;
    /**
     * This pair sits at 0x7f0700fb and 0x7f0700fc, far from the abc_-prefixed fields with the same
     * suffixes at 0x7f07002d and 0x7f07002e.
     */
    public static final int disabled_alpha_material_dark = 0x7f0700fb;
    public static final int disabled_alpha_material_light = 0x7f0700fc;
    /**
     * The three fastscroll_ fields take 0x7f070106 through 0x7f070108 in name order.
     */
    public static final int fastscroll_default_thickness = 0x7f070106;
    public static final int fastscroll_margin = 0x7f070107;
    public static final int fastscroll_minimum_range = 0x7f070108;
    /**
     * The highlight_ (three fields) and hint_ (four fields) groups run back to back from
     * 0x7f070120 to 0x7f070126 with no gaps. hint_ follows highlight_ because 'g' sorts before
     * 'n'.
     */
    public static final int highlight_alpha_material_colored = 0x7f070120;
    public static final int highlight_alpha_material_dark = 0x7f070121;
    public static final int highlight_alpha_material_light = 0x7f070122;
    public static final int hint_alpha_material_dark = 0x7f070123;
    public static final int hint_alpha_material_light = 0x7f070124;
    public static final int hint_pressed_alpha_material_dark = 0x7f070125;
    public static final int hint_pressed_alpha_material_light = 0x7f070126;
    /**
     * The three item_touch_helper_ fields take 0x7f070148 through 0x7f07014a. The next id jumps to
     * 0x7f07016f.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070148;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070149;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f07014a;
    /**
     * Sorting uses raw character codes, not case-folded ones. fabOffsetEndMode comes before
     * fab_cradle_margin because 'O' (0x4F) is below '_' (0x5F), and its id 0x7f07016f is likewise
     * lower than 0x7f070171. The value 0x7f070170 between them belongs to no field here.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f07016f;
    /**
     * From this field through mtrl_btn_z, the 26 ids run unbroken from 0x7f070171 to 0x7f07018a.
     */
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f070171;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f070172;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f070173;
    public static final int mtrl_bottomappbar_height = 0x7f070174;
    public static final int mtrl_btn_corner_radius = 0x7f070175;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f070176;
    public static final int mtrl_btn_disabled_elevation = 0x7f070177;
    public static final int mtrl_btn_disabled_z = 0x7f070178;
    public static final int mtrl_btn_elevation = 0x7f070179;
    public static final int mtrl_btn_focused_z = 0x7f07017a;
    public static final int mtrl_btn_hovered_z = 0x7f07017b;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f07017c;
    public static final int mtrl_btn_icon_padding = 0x7f07017d;
    public static final int mtrl_btn_inset = 0x7f07017e;
    public static final int mtrl_btn_letter_spacing = 0x7f07017f;
    public static final int mtrl_btn_padding_bottom = 0x7f070180;
    public static final int mtrl_btn_padding_left = 0x7f070181;
    public static final int mtrl_btn_padding_right = 0x7f070182;
    public static final int mtrl_btn_padding_top = 0x7f070183;
    public static final int mtrl_btn_pressed_z = 0x7f070184;
    public static final int mtrl_btn_stroke_size = 0x7f070185;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f070186;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f070187;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f070188;
    public static final int mtrl_btn_text_size = 0x7f070189;
    public static final int mtrl_btn_z = 0x7f07018a;
    /**
     * After mtrl_btn_z, the mtrl_ ids jump from 0x7f07018a to 0x7f0701b8, and from here the group
     * breaks into short runs. As a result, the 46 mtrl_ fields cover far fewer than the 134 values
     * between their first id, 0x7f07016f, and their last, 0x7f0701f4.
     */
    public static final int mtrl_card_elevation = 0x7f0701b8;
    public static final int mtrl_card_spacing = 0x7f0701b9;
    public static final int mtrl_chip_pressed_translation_z = 0x7f0701ba;
    public static final int mtrl_chip_text_size = 0x7f0701bb;
    /**
     * mtrl_fab_elevation (0x7f0701d0) has a design_ counterpart, design_fab_elevation
     * (0x7f0700b6), and the two are distinct ids. 0x7f0701d1 is skipped before the next field.
     */
    public static final int mtrl_fab_elevation = 0x7f0701d0;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f0701d2;
    public static final int mtrl_fab_translation_z_pressed = 0x7f0701d3;
    public static final int mtrl_navigation_elevation = 0x7f0701de;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f0701df;
    public static final int mtrl_navigation_item_icon_padding = 0x7f0701e0;
    /**
     * The mtrl_snackbar_ and mtrl_textinput_ ids are broken by single skipped values: 0x7f0701e9,
     * 0x7f0701eb, 0x7f0701f1 and 0x7f0701f3 have no field.
     */
    public static final int mtrl_snackbar_background_corner_radius = 0x7f0701e8;
    public static final int mtrl_snackbar_margin = 0x7f0701ea;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0701ec;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f0701ed;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f0701ee;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f0701ef;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f0701f0;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0701f2;
    public static final int mtrl_toolbar_default_height = 0x7f0701f4;
    /**
     * The 15 notification_ fields fill 0x7f0701fd through 0x7f07020b with no gaps, in name order.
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
     * The four subtitle_ fields take 0x7f070241 through 0x7f070244. The tooltip_ group that
     * follows starts at 0x7f070247, leaving 0x7f070245 and 0x7f070246 unused.
     */
    public static final int subtitle_corner_radius = 0x7f070241;
    public static final int subtitle_outline_width = 0x7f070242;
    public static final int subtitle_shadow_offset = 0x7f070243;
    public static final int subtitle_shadow_radius = 0x7f070244;
    /**
     * The eight tooltip_ fields run unbroken from 0x7f070247 to 0x7f07024e. _touch sorts after
     * _non_touch because 'n' is below 't'.
     */
    public static final int tooltip_corner_radius = 0x7f070247;
    public static final int tooltip_horizontal_padding = 0x7f070248;
    public static final int tooltip_margin = 0x7f070249;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f07024a;
    public static final int tooltip_precise_anchor_threshold = 0x7f07024b;
    public static final int tooltip_vertical_padding = 0x7f07024c;
    public static final int tooltip_y_offset_non_touch = 0x7f07024d;
    public static final int tooltip_y_offset_touch = 0x7f07024e;
    /**
     * zs_ (89 fields) and zui_ (64 fields) together form one gap-free run of 153 ids, from
     * 0x7f07027e to 0x7f070316. zs_ ends at 0x7f0702d6 and zui_ starts at 0x7f0702d7.
     */
    public static final int zs_article_attachment_list_divider_height = 0x7f07027e;
    public static final int zs_article_attachment_row_filename_margin_left = 0x7f07027f;
    public static final int zs_article_attachment_row_filename_margin_right = 0x7f070280;
    public static final int zs_article_attachment_row_filesize_margin_right = 0x7f070281;
    public static final int zs_article_attachment_row_minimum_height = 0x7f070282;
    public static final int zs_article_voting_horizontal_margin = 0x7f070283;
    public static final int zs_fab_margin = 0x7f070284;
    public static final int zs_help_recycler_view_bottom_padding = 0x7f070285;
    public static final int zs_help_row_action_height = 0x7f070286;
    public static final int zs_help_row_action_padding_bottom = 0x7f070287;
    public static final int zs_help_row_action_padding_end = 0x7f070288;
    public static final int zs_help_row_action_padding_start = 0x7f070289;
    public static final int zs_help_row_action_padding_top = 0x7f07028a;
    /**
     * Each row kind's padding set uses the suffixes bottom, end, start and top, which sort in that
     * order. For example, zs_help_row_article_padding_bottom is 0x7f07028c and _top is 0x7f07028f.
     */
    public static final int zs_help_row_article_min_height = 0x7f07028b;
    public static final int zs_help_row_article_padding_bottom = 0x7f07028c;
    public static final int zs_help_row_article_padding_end = 0x7f07028d;
    public static final int zs_help_row_article_padding_start = 0x7f07028e;
    public static final int zs_help_row_article_padding_top = 0x7f07028f;
    public static final int zs_help_row_category_padding_bottom = 0x7f070290;
    public static final int zs_help_row_category_padding_end = 0x7f070291;
    public static final int zs_help_row_category_padding_start = 0x7f070292;
    public static final int zs_help_row_category_padding_top = 0x7f070293;
    public static final int zs_help_row_section_min_height = 0x7f070294;
    public static final int zs_help_row_section_padding_bottom = 0x7f070295;
    public static final int zs_help_row_section_padding_end = 0x7f070296;
    public static final int zs_help_row_section_padding_start = 0x7f070297;
    public static final int zs_help_row_section_padding_top = 0x7f070298;
    public static final int zs_help_search_row_min_height = 0x7f070299;
    public static final int zs_help_search_row_padding_bottom = 0x7f07029a;
    public static final int zs_help_search_row_padding_end = 0x7f07029b;
    public static final int zs_help_search_row_padding_start = 0x7f07029c;
    public static final int zs_help_search_row_padding_top = 0x7f07029d;
    public static final int zs_help_voting_button_border_corner_radius = 0x7f07029e;
    public static final int zs_help_voting_button_border_width = 0x7f07029f;
    public static final int zs_help_voting_button_height = 0x7f0702a0;
    public static final int zs_help_voting_button_icon_padding = 0x7f0702a1;
    public static final int zs_help_voting_button_margin_bottom = 0x7f0702a2;
    public static final int zs_help_voting_button_margin_top = 0x7f0702a3;
    public static final int zs_help_voting_button_width = 0x7f0702a4;
    public static final int zs_help_voting_padding_bottom = 0x7f0702a5;
    public static final int zs_help_voting_padding_end = 0x7f0702a6;
    public static final int zs_help_voting_padding_start = 0x7f0702a7;
    /**
     * _start_inverse shares the whole of _start as its beginning and is longer, so it sorts right
     * after it. It takes 0x7f0702a8, between _start (0x7f0702a7) and _top (0x7f0702a9).
     */
    public static final int zs_help_voting_padding_start_inverse = 0x7f0702a8;
    public static final int zs_help_voting_padding_top = 0x7f0702a9;
    public static final int zs_help_voting_prompt_margin_top = 0x7f0702aa;
    public static final int zs_help_voting_prompt_text_size = 0x7f0702ab;
    public static final int zs_progress_bar_normal = 0x7f0702ac;
    public static final int zs_progress_bar_small = 0x7f0702ad;
    public static final int zs_request_agent_message_bottom_padding = 0x7f0702ae;
    public static final int zs_request_attachment_content_margin = 0x7f0702af;
    public static final int zs_request_attachment_corner_radius = 0x7f0702b0;
    public static final int zs_request_attachment_elevation = 0x7f0702b1;
    public static final int zs_request_attachment_generic_height = 0x7f0702b2;
    public static final int zs_request_attachment_generic_icon_size = 0x7f0702b3;
    public static final int zs_request_attachment_generic_padding = 0x7f0702b4;
    public static final int zs_request_attachment_generic_padding_bottom = 0x7f0702b5;
    public static final int zs_request_attachment_generic_width = 0x7f0702b6;
    public static final int zs_request_attachment_indicator_bottom_border_height = 0x7f0702b7;
    public static final int zs_request_attachment_indicator_bottom_border_width = 0x7f0702b8;
    public static final int zs_request_attachment_indicator_counter_border_thickness = 0x7f0702b9;
    /**
     * _double_digit comes before _single_digit only because 'd' sorts before 's', which gives it
     * the lower id 0x7f0702ba.
     */
    public static final int zs_request_attachment_indicator_counter_width_double_digit = 0x7f0702ba;
    public static final int zs_request_attachment_indicator_counter_width_single_digit = 0x7f0702bb;
    public static final int zs_request_conversations_disabled_message_field_min_height = 0x7f0702bc;
    public static final int zs_request_list_avatar_radius = 0x7f0702bd;
    /**
     * The 12 zs_request_message_composer_ fields (0x7f0702be to 0x7f0702c9) share their suffixes
     * with the 13 zui_input_box_ fields (0x7f0702fb to 0x7f070307), yet every id differs.
     * zui_input_box_ also has disabled_elevation, which has no composer counterpart, so the two
     * lists are not one-to-one.
     */
    public static final int zs_request_message_composer_button_height = 0x7f0702be;
    public static final int zs_request_message_composer_button_icon_size = 0x7f0702bf;
    public static final int zs_request_message_composer_button_margin_side = 0x7f0702c0;
    public static final int zs_request_message_composer_button_width = 0x7f0702c1;
    public static final int zs_request_message_composer_collapsed_height = 0x7f0702c2;
    public static final int zs_request_message_composer_collapsed_side_margin = 0x7f0702c3;
    public static final int zs_request_message_composer_collapsed_top_padding = 0x7f0702c4;
    public static final int zs_request_message_composer_expanded_bottom_padding = 0x7f0702c5;
    public static final int zs_request_message_composer_expanded_min_height = 0x7f0702c6;
    public static final int zs_request_message_composer_expanded_side_margin = 0x7f0702c7;
    public static final int zs_request_message_composer_expanded_top_padding = 0x7f0702c8;
    public static final int zs_request_message_composer_send_button_padding = 0x7f0702c9;
    public static final int zs_request_message_group_margin_vertical = 0x7f0702ca;
    public static final int zs_request_message_inset_agent_attachment_bottom = 0x7f0702cb;
    public static final int zs_request_message_inset_agent_bottom = 0x7f0702cc;
    public static final int zs_request_message_inset_agent_top = 0x7f0702cd;
    public static final int zs_request_message_inset_user_bottom = 0x7f0702ce;
    public static final int zs_request_message_margin_side = 0x7f0702cf;
    public static final int zs_request_message_margin_vertical = 0x7f0702d0;
    public static final int zs_request_recycler_padding_bottom = 0x7f0702d1;
    public static final int zs_request_toolbar_avatar_radius = 0x7f0702d2;
    public static final int zs_request_toolbar_avatar_stroke_width = 0x7f0702d3;
    public static final int zs_request_toolbar_progress_bar_height = 0x7f0702d4;
    public static final int zs_request_toolbar_shadow_space = 0x7f0702d5;
    public static final int zs_request_user_message_bottom_padding = 0x7f0702d6;
    /**
     * The zui_attachment_indicator_ fields at 0x7f0702d8 through 0x7f0702dc repeat the suffixes of
     * zs_request_attachment_indicator_ at 0x7f0702b7 through 0x7f0702bb. The two sets are separate
     * ids.
     */
    public static final int zui_attachment_generic_icon_size = 0x7f0702d7;
    public static final int zui_attachment_indicator_bottom_border_height = 0x7f0702d8;
    public static final int zui_attachment_indicator_bottom_border_width = 0x7f0702d9;
    public static final int zui_attachment_indicator_counter_border_thickness = 0x7f0702da;
    public static final int zui_attachment_indicator_counter_width_double_digit = 0x7f0702db;
    public static final int zui_attachment_indicator_counter_width_single_digit = 0x7f0702dc;
    public static final int zui_avatar_view_outline = 0x7f0702dd;
    public static final int zui_avatar_view_size = 0x7f0702de;
    public static final int zui_cell_article_line_spacing_extra = 0x7f0702df;
    public static final int zui_cell_border_radius = 0x7f0702e0;
    public static final int zui_cell_bubble_corner_radius = 0x7f0702e1;
    public static final int zui_cell_bubble_elevation = 0x7f0702e2;
    public static final int zui_cell_bubble_margin_side_large = 0x7f0702e3;
    public static final int zui_cell_bubble_margin_side_small = 0x7f0702e4;
    public static final int zui_cell_contact_option_margin = 0x7f0702e5;
    public static final int zui_cell_file_border_width = 0x7f0702e6;
    public static final int zui_cell_file_name_max_width = 0x7f0702e7;
    public static final int zui_cell_label_field_size = 0x7f0702e8;
    public static final int zui_cell_message_status_icon_size = 0x7f0702e9;
    public static final int zui_cell_response_option_min_width = 0x7f0702ea;
    public static final int zui_cell_response_option_padding = 0x7f0702eb;
    public static final int zui_cell_response_options_height = 0x7f0702ec;
    public static final int zui_cell_response_options_horizontal_spacing = 0x7f0702ed;
    public static final int zui_cell_supplementary_label_corner_radius = 0x7f0702ee;
    public static final int zui_cell_supplementary_label_height = 0x7f0702ef;
    public static final int zui_cell_supplementary_label_spacing = 0x7f0702f0;
    public static final int zui_cell_text_field_letter_spacing = 0x7f0702f1;
    public static final int zui_cell_text_field_padding_horizontal = 0x7f0702f2;
    public static final int zui_cell_text_field_padding_vertical = 0x7f0702f3;
    public static final int zui_cell_typing_indicator_dot_size = 0x7f0702f4;
    public static final int zui_cell_typing_indicator_height = 0x7f0702f5;
    public static final int zui_cell_typing_indicator_width = 0x7f0702f6;
    public static final int zui_cell_vertical_spacing_default = 0x7f0702f7;
    public static final int zui_cell_vertical_spacing_group = 0x7f0702f8;
    public static final int zui_image_cell_height = 0x7f0702f9;
    public static final int zui_image_cell_width = 0x7f0702fa;
    public static final int zui_input_box_button_height = 0x7f0702fb;
    public static final int zui_input_box_button_icon_size = 0x7f0702fc;
    public static final int zui_input_box_button_margin_side = 0x7f0702fd;
    public static final int zui_input_box_button_width = 0x7f0702fe;
    public static final int zui_input_box_collapsed_height = 0x7f0702ff;
    public static final int zui_input_box_collapsed_side_margin = 0x7f070300;
    public static final int zui_input_box_collapsed_top_padding = 0x7f070301;
    public static final int zui_input_box_disabled_elevation = 0x7f070302;
    public static final int zui_input_box_expanded_bottom_padding = 0x7f070303;
    public static final int zui_input_box_expanded_min_height = 0x7f070304;
    public static final int zui_input_box_expanded_side_margin = 0x7f070305;
    public static final int zui_input_box_expanded_top_padding = 0x7f070306;
    public static final int zui_input_box_send_button_padding = 0x7f070307;
    public static final int zui_layout_avatar = 0x7f070308;
    public static final int zui_layout_button_height = 0x7f070309;
    public static final int zui_layout_divider_size = 0x7f07030a;
    public static final int zui_layout_icon = 0x7f07030b;
    public static final int zui_layout_keylines_screen_edge_margin = 0x7f07030c;
    public static final int zui_layout_margin_medium = 0x7f07030d;
    public static final int zui_layout_touch_target = 0x7f07030e;
    public static final int zui_list_item_header_height = 0x7f07030f;
    public static final int zui_list_item_text_padding = 0x7f070310;
    /**
     * The zui_text_size_ names sort as large, medium, small, xsmall, and they take 0x7f070311
     * through 0x7f070314 in that order.
     */
    public static final int zui_text_size_large = 0x7f070311;
    public static final int zui_text_size_medium = 0x7f070312;
    public static final int zui_text_size_small = 0x7f070313;
    public static final int zui_text_size_xsmall = 0x7f070314;
    public static final int zui_toolbar_compat_shadow_space = 0x7f070315;
    /**
     * This is the last and highest id, 0x7f070316 (2131165974). A new field whose value equals an
     * existing one would still compile here. However, any switch that lists both fields would then
     * fail with a duplicate case label.
     */
    public static final int zui_toolbar_progress_bar_height = 0x7f070316;
}
