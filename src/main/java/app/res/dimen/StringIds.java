/*
 * Maps string names to fixed int string resource IDs, for code that looks text up through the
 * platform's string resources. Fields are grouped by name prefix, and their values ascend in
 * declaration order. Six zui_ fields are blank finals set in the static initializer, so only the
 * remaining fields are compile-time constants. The private constructor keeps the class from being
 * instantiated.
 */
package app.res.dimen;

import androidx.annotation.StringRes;

/**
 * Turns off all compiler warnings for the class.
 */
@SuppressWarnings("all")
public final class StringIds {
    @StringRes
    public static final int abc_action_bar_home_description = 2131951630;
    @StringRes
    public static final int abc_action_bar_up_description = 2131951631;
    @StringRes
    public static final int abc_action_menu_overflow_description = 2131951632;
    @StringRes
    public static final int abc_action_mode_done = 2131951633;
    @StringRes
    public static final int abc_activity_chooser_view_see_all = 2131951634;
    @StringRes
    public static final int abc_activitychooserview_choose_application = 2131951635;
    @StringRes
    public static final int abc_capital_off = 2131951636;
    @StringRes
    public static final int abc_capital_on = 2131951637;
    @StringRes
    public static final int abc_menu_alt_shortcut_label = 2131951638;
    @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 2131951639;
    @StringRes
    public static final int abc_menu_delete_shortcut_label = 2131951640;
    @StringRes
    public static final int abc_menu_enter_shortcut_label = 2131951641;
    @StringRes
    public static final int abc_menu_function_shortcut_label = 2131951642;
    @StringRes
    public static final int abc_menu_meta_shortcut_label = 2131951643;
    @StringRes
    public static final int abc_menu_shift_shortcut_label = 2131951644;
    @StringRes
    public static final int abc_menu_space_shortcut_label = 2131951645;
    @StringRes
    public static final int abc_menu_sym_shortcut_label = 2131951646;
    @StringRes
    public static final int abc_prepend_shortcut_label = 2131951647;
    @StringRes
    public static final int abc_search_hint = 2131951648;
    @StringRes
    public static final int abc_searchview_description_clear = 2131951649;
    @StringRes
    public static final int abc_searchview_description_query = 2131951650;
    @StringRes
    public static final int abc_searchview_description_search = 2131951651;
    @StringRes
    public static final int abc_searchview_description_submit = 2131951652;
    @StringRes
    public static final int abc_searchview_description_voice = 2131951653;
    @StringRes
    public static final int abc_shareactionprovider_share_with = 2131951654;
    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 2131951655;
    @StringRes
    public static final int abc_toolbar_collapse_description = 2131951656;
    /**
     * appbar_scrolling_view_behavior sits at 2131951659, three past the last abc_ value, so
     * adjacent fields need not hold consecutive IDs.
     */
    @StringRes
    public static final int appbar_scrolling_view_behavior = 2131951659;
    /**
     * belvedere_ entries occupy 2131951665 to 2131951681, one per field, and bottom_sheet_behavior
     * below takes the next value, 2131951682.
     */
    @StringRes
    public static final int belvedere_dialog_camera = 2131951665;
    @StringRes
    public static final int belvedere_dialog_gallery = 2131951666;
    @StringRes
    public static final int belvedere_fam_desc_collapse_fam = 2131951667;
    @StringRes
    public static final int belvedere_fam_desc_expand_fam = 2131951668;
    @StringRes
    public static final int belvedere_fam_desc_open_gallery = 2131951669;
    @StringRes
    public static final int belvedere_fam_desc_open_google_photos = 2131951670;
    @StringRes
    public static final int belvedere_image_stream_file_too_large = 2131951671;
    @StringRes
    public static final int belvedere_image_stream_title = 2131951672;
    @StringRes
    public static final int belvedere_image_stream_unknown_app = 2131951673;
    @StringRes
    public static final int belvedere_permissions_denied = 2131951674;
    @StringRes
    public static final int belvedere_sdk_fpa_suffix_v2 = 2131951675;
    @StringRes
    public static final int belvedere_stream_item_camera_tile_desc = 2131951676;
    @StringRes
    public static final int belvedere_stream_item_select_file_desc = 2131951677;
    @StringRes
    public static final int belvedere_stream_item_select_image_desc = 2131951678;
    @StringRes
    public static final int belvedere_stream_item_unselect_file_desc = 2131951679;
    @StringRes
    public static final int belvedere_stream_item_unselect_image_desc = 2131951680;
    @StringRes
    public static final int belvedere_toolbar_desc_collapse = 2131951681;
    @StringRes
    public static final int bottom_sheet_behavior = 2131951682;
    /**
     * The two character_counter_ entries are 2131951689 and 2131951691; 2131951690 belongs to no
     * field here.
     */
    @StringRes
    public static final int character_counter_content_description = 2131951689;
    @StringRes
    public static final int character_counter_pattern = 2131951691;
    /**
     * fab_transformation_ scrim and sheet entries are 2131951959 and 2131951960, far past the
     * previous value, which shows how sparse the IDs are between groups.
     */
    @StringRes
    public static final int fab_transformation_scrim_behavior = 2131951959;
    @StringRes
    public static final int fab_transformation_sheet_behavior = 2131951960;
    @StringRes
    public static final int hide_bottom_view_on_scroll_behavior = 2131952001;
    @StringRes
    public static final int mtrl_chip_close_icon_content_description = 2131952054;
    @StringRes
    public static final int password_toggle_content_description = 2131952098;
    /**
     * The four path_ entries run from 2131952099 to 2131952102, directly after
     * password_toggle_content_description at 2131952098.
     */
    @StringRes
    public static final int path_password_eye = 2131952099;
    @StringRes
    public static final int path_password_eye_mask_strike_through = 2131952100;
    @StringRes
    public static final int path_password_eye_mask_visible = 2131952101;
    @StringRes
    public static final int path_password_strike_through = 2131952102;
    /**
     * search_menu_title and status_bar_notification_info_overflow, at 2131952216 and 2131952253,
     * each stand alone with gaps on both sides.
     */
    @StringRes
    public static final int search_menu_title = 2131952216;
    @StringRes
    public static final int status_bar_notification_info_overflow = 2131952253;
    /**
     * Blank final: it gets no value here and is assigned once in the static initializer, so it is
     * not a compile-time constant. Code elsewhere reads it at runtime and cannot use it as a
     * switch case label or annotation value.
     */
    @StringRes
    public static final int zui_attachment_indicator_accessibility;
    @StringRes
    public static final int zui_attachment_indicator_n_attachments_selected_accessibility;
    @StringRes
    public static final int zui_attachment_indicator_no_attachments_selected_accessibility;
    @StringRes
    public static final int zui_attachment_indicator_one_attachments_selected_accessibility;
    /**
     * zui_bot_label and the two button labels are constants holding 2131952344 to 2131952346,
     * between the static block's 2131952343 and 2131952347.
     */
    @StringRes
    public static final int zui_bot_label = 2131952344;
    @StringRes
    public static final int zui_button_label_no = 2131952345;
    @StringRes
    public static final int zui_button_label_yes = 2131952346;
    /**
     * The two suggested-article headers are blank finals too; the static block gives them
     * 2131952347 and 2131952348.
     */
    @StringRes
    public static final int zui_cell_text_suggested_article_header;
    @StringRes
    public static final int zui_cell_text_suggested_articles_header;
    /**
     * The failed_message entries take 2131952349 to 2131952351, and zui_ constants continue one
     * per field through 2131952362.
     */
    @StringRes
    public static final int zui_failed_message_copy = 2131952349;
    @StringRes
    public static final int zui_failed_message_delete = 2131952350;
    @StringRes
    public static final int zui_failed_message_retry = 2131952351;
    @StringRes
    public static final int zui_hint_type_message = 2131952352;
    @StringRes
    public static final int zui_hint_write_a_message = 2131952353;
    @StringRes
    public static final int zui_label_dialog_delete_btn = 2131952354;
    @StringRes
    public static final int zui_label_dialog_retry_btn = 2131952355;
    @StringRes
    public static final int zui_label_failed = 2131952356;
    @StringRes
    public static final int zui_label_reconnecting = 2131952357;
    @StringRes
    public static final int zui_label_retry_now = 2131952358;
    @StringRes
    public static final int zui_label_send = 2131952359;
    @StringRes
    public static final int zui_label_sent = 2131952360;
    @StringRes
    public static final int zui_label_tap_retry = 2131952361;
    @StringRes
    public static final int zui_retry_button_label = 2131952362;

    static {
        // Executes once at class initialization, and each blank final above must be assigned
        // exactly once here for the class to compile. Together these lines fill the values
        // 2131952340 to 2131952343 and 2131952347 to 2131952348 that the declared constants skip.
        zui_attachment_indicator_accessibility = 2131952340;
        zui_attachment_indicator_n_attachments_selected_accessibility = 2131952341;
        zui_attachment_indicator_no_attachments_selected_accessibility = 2131952342;
        zui_attachment_indicator_one_attachments_selected_accessibility = 2131952343;
        zui_cell_text_suggested_article_header = 2131952347;
        zui_cell_text_suggested_articles_header = 2131952348;
    }

    /**
     * Private so other classes can't create an instance; the class serves only its static fields.
     */
    private StringIds() {
    }
}
