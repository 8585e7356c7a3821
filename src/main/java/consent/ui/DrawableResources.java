/*
 * Holds public static final int identifiers, one for each drawable name, with no instances or
 * behaviour. Most are constant variables set inline, and the Java compiler copies those into every
 * class that reads them. ic_right and rounded_border_bkg are instead assigned in the static block,
 * so callers read them from this class at run time, and that read initialises the class.
 */
package consent.ui;

public final class DrawableResources
{
	/**
	 * Values rise down the whole list, from 2131230744 here to 2131231348 at vendors_border, and
	 * no two are equal, so each number leads back to exactly one name.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230744;
	public static final int abc_action_bar_item_background_material = 2131230745;
	public static final int abc_btn_borderless_material = 2131230746;
	public static final int abc_btn_check_material = 2131230747;
	/**
	 * This value is 2131230749, two above abc_btn_check_material at 2131230747, so the numbers
	 * skip and no identifier can be worked out from another by counting entries.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230749;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230750;
	public static final int abc_btn_colored_material = 2131230751;
	public static final int abc_btn_default_mtrl_shape = 2131230752;
	public static final int abc_btn_radio_material = 2131230753;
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
	/**
	 * Another gap: the value jumps from 2131230785 to 2131230787, so code must use the named
	 * constant, never a neighbour's value plus one.
	 */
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
	public static final int abc_vector_test = 2131230829;
	/**
	 * avd_hide_password at 2131230866 sits 37 above abc_vector_test at 2131230829, a larger jump
	 * between groups of names.
	 */
	public static final int avd_hide_password = 2131230866;
	public static final int avd_show_password = 2131230867;
	/**
	 * The six design_ entries run without gaps from 2131230976 to 2131230981.
	 */
	public static final int design_bottom_navigation_item_background = 2131230976;
	public static final int design_fab_background = 2131230977;
	public static final int design_ic_visibility = 2131230978;
	public static final int design_ic_visibility_off = 2131230979;
	public static final int design_password_eye = 2131230980;
	public static final int design_snackbar_background = 2131230981;
	public static final int iab_tag_background = 2131231124;
	public static final int ic_collapse = 2131231137;
	public static final int ic_didomi = 2131231142;
	public static final int ic_didomi_logo_banner = 2131231143;
	public static final int ic_expand = 2131231145;
	/**
	 * Declared with no initialiser, so as a blank final it must be assigned exactly once, which
	 * the static block does with 2131231172. It is not a constant expression, so unlike the inline
	 * values it cannot be used as a switch case label or an annotation element value.
	 */
	public static final int ic_right;
	public static final int ic_round_add_24px = 2131231173;
	public static final int ic_round_arrow_back_24px = 2131231174;
	public static final int ic_round_close_24px = 2131231175;
	public static final int ic_round_remove_24px = 2131231176;
	public static final int ic_small_arrow = 2131231181;
	public static final int ic_tv_arrow_right = 2131231186;
	public static final int navigation_empty_icon = 2131231254;
	/**
	 * notification_action_background through notify_panel_notification_icon_bg fill 2131231258 to
	 * 2131231269 with no gap, twelve names for twelve values.
	 */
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
	 * Follows the same pattern as ic_right: a blank final that the static block assigns
	 * 2131231286.
	 */
	public static final int rounded_border_bkg;
	/**
	 * Editing an inline value such as this one only reaches callers after they are recompiled,
	 * because the compiler copied the old number into them. The two values set in the static block
	 * do not have this limit.
	 */
	public static final int rounded_corners = 2131231288;
	public static final int shadow = 2131231292;
	public static final int switch_tint = 2131231321;
	public static final int switch_track = 2131231322;
	public static final int tooltip_frame_dark = 2131231328;
	public static final int tooltip_frame_light = 2131231329;
	/**
	 * tv_button_bg through tv_tab_bg take the consecutive values 2131231335 to 2131231345.
	 */
	public static final int tv_button_bg = 2131231335;
	public static final int tv_button_text = 2131231336;
	public static final int tv_checkbox = 2131231337;
	public static final int tv_checkbox_checked = 2131231338;
	public static final int tv_checkbox_unchecked = 2131231339;
	public static final int tv_ic_chevron_left = 2131231340;
	public static final int tv_ic_chevron_right = 2131231341;
	public static final int tv_purposes_gradient_bottom = 2131231342;
	public static final int tv_purposes_gradient_top = 2131231343;
	public static final int tv_recycle_view_bg = 2131231344;
	public static final int tv_tab_bg = 2131231345;
	public static final int vendors_border = 2131231348;
	/**
	 * Runs once, when the class is initialised. Reading only the inline constants elsewhere does
	 * not start it, but the first read of ic_right or rounded_border_bkg does, and after that both
	 * hold their values.
	 */
	static
	{
		ic_right = 2131231172;
		rounded_border_bkg = 2131231286;
	}

}
