/*
 * Maps layout names to the integer resource ids that layout inflation takes, as when
 * DisclosureAdapter inflates item_device_storage_disclosure for each row. Each value must equal
 * the id the app's resource table holds for that layout, because inflation looks the layout up by
 * number alone. A wrong value inflates a different layout or fails with a resource-not-found
 * error. Fields come in two kinds: those with a literal initializer are constant expressions,
 * while the rest are blank finals that get their values in the static initializer at the end.
 */
package consent.ui;

public final class LayoutIds {
    /**
     * Literal-initialized fields like this one are constant expressions in Java: classes that read
     * them take in the value when they are compiled, and the fields can be used as switch case
     * labels.
     */
    public static final int abc_action_bar_title_item = 2131623936;
    public static final int abc_action_bar_up_container = 2131623937;
    public static final int abc_action_menu_item_layout = 2131623938;
    public static final int abc_action_menu_layout = 2131623939;
    public static final int abc_action_mode_bar = 2131623940;
    public static final int abc_action_mode_close_item_material = 2131623941;
    public static final int abc_activity_chooser_view = 2131623942;
    public static final int abc_activity_chooser_view_list_item = 2131623943;
    public static final int abc_alert_dialog_button_bar_material = 2131623944;
    public static final int abc_alert_dialog_material = 2131623945;
    public static final int abc_alert_dialog_title_material = 2131623946;
    /**
     * Values climb with the alphabetical order of the names but leave gaps. For example,
     * 2131623946 is followed by 2131623948, so an id can't be derived by counting from its
     * neighbour.
     */
    public static final int abc_dialog_title_material = 2131623948;
    public static final int abc_expanded_menu_layout = 2131623949;
    public static final int abc_list_menu_item_checkbox = 2131623950;
    public static final int abc_list_menu_item_icon = 2131623951;
    public static final int abc_list_menu_item_layout = 2131623952;
    public static final int abc_list_menu_item_radio = 2131623953;
    public static final int abc_popup_menu_header_item_layout = 2131623954;
    public static final int abc_popup_menu_item_layout = 2131623955;
    public static final int abc_screen_content_include = 2131623956;
    public static final int abc_screen_simple = 2131623957;
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    public static final int abc_screen_toolbar = 2131623959;
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    public static final int abc_search_view = 2131623961;
    public static final int abc_select_dialog_material = 2131623962;
    public static final int abc_tooltip = 2131623963;
    /**
     * This field is declared without a value because the static block assigns it. It is therefore
     * not a constant expression: each read goes through the field once the class is initialized,
     * and it cannot serve as a switch case label.
     */
    public static final int activity_tv_notice_dialog;
    public static final int activity_tv_preferences_dialog;
    /**
     * The browser_actions, design and notification groups keep literal initializers and follow the
     * same constant rules as the abc entries.
     */
    public static final int browser_actions_context_menu_page = 2131623993;
    public static final int browser_actions_context_menu_row = 2131623994;
    public static final int design_bottom_navigation_item = 2131624003;
    public static final int design_bottom_sheet_dialog = 2131624004;
    public static final int design_layout_snackbar = 2131624005;
    public static final int design_layout_snackbar_include = 2131624006;
    public static final int design_layout_tab_icon = 2131624007;
    public static final int design_layout_tab_text = 2131624008;
    public static final int design_menu_item_action_area = 2131624009;
    public static final int design_navigation_item = 2131624010;
    public static final int design_navigation_item_header = 2131624011;
    public static final int design_navigation_item_separator = 2131624012;
    public static final int design_navigation_item_subheader = 2131624013;
    public static final int design_navigation_menu = 2131624014;
    public static final int design_navigation_menu_item = 2131624015;
    /**
     * All fragment_ ids, both the plain and the tv_ variants, are blank finals. A change to any of
     * them goes in the static block, and the declaration stays without a value.
     */
    public static final int fragment_additional_data_processing_detail;
    public static final int fragment_consent_notice_bottom;
    public static final int fragment_consent_notice_popup;
    public static final int fragment_device_storage_disclosure;
    public static final int fragment_purpose_detail;
    public static final int fragment_purposes;
    public static final int fragment_selected_disclosure_content;
    public static final int fragment_tv_consent_notice_popup;
    public static final int fragment_tv_data_processing_detail;
    public static final int fragment_tv_purpose_additional_info;
    public static final int fragment_tv_purpose_detail;
    public static final int fragment_tv_purposes;
    public static final int fragment_tv_qr_code;
    public static final int fragment_tv_vendor_additional_info;
    public static final int fragment_tv_vendor_data;
    public static final int fragment_tv_vendor_detail;
    public static final int fragment_tv_vendors;
    public static final int fragment_vendor_detail;
    public static final int fragment_vendors;
    /**
     * iab_tag_view is a blank final, while include_preferences_top_bar just below keeps a literal
     * initializer; the two kinds mix within the same alphabetical run.
     */
    public static final int iab_tag_view;
    public static final int include_preferences_top_bar = 2131624121;
    /**
     * Every item_ entry from here to item_vendor is a blank final. item_device_storage_disclosure
     * is the one DisclosureAdapter passes to inflate for each disclosure row.
     */
    public static final int item_device_storage_disclosure;
    public static final int item_purpose;
    public static final int item_tv_additional_divider;
    public static final int item_tv_additional_purposes_text;
    public static final int item_tv_big_space_filler;
    public static final int item_tv_bulk_purpose;
    public static final int item_tv_checkbox;
    public static final int item_tv_divider;
    public static final int item_tv_legal_text;
    public static final int item_tv_purpose;
    public static final int item_tv_purpose_section_title;
    public static final int item_tv_purpose_text;
    public static final int item_tv_purpose_title;
    public static final int item_tv_read_more_header;
    public static final int item_tv_small_space_filler;
    public static final int item_tv_title_arrow;
    public static final int item_tv_title_description;
    public static final int item_tv_vendor_detail_title_description;
    public static final int item_vendor;
    public static final int notification_action = 2131624205;
    public static final int notification_action_tombstone = 2131624206;
    public static final int notification_media_action = 2131624207;
    public static final int notification_media_cancel_action = 2131624208;
    /**
     * The notification_template ids run consecutively from 2131624209 to 2131624219, each one
     * above the previous, in the same order as their names.
     */
    public static final int notification_template_big_media = 2131624209;
    public static final int notification_template_big_media_custom = 2131624210;
    public static final int notification_template_big_media_narrow = 2131624211;
    public static final int notification_template_big_media_narrow_custom = 2131624212;
    public static final int notification_template_custom_big = 2131624213;
    public static final int notification_template_icon_group = 2131624214;
    public static final int notification_template_lines_media = 2131624215;
    public static final int notification_template_media = 2131624216;
    public static final int notification_template_media_custom = 2131624217;
    public static final int notification_template_part_chronometer = 2131624218;
    public static final int notification_template_part_time = 2131624219;
    /**
     * Each select_dialog id is one above the last, running from 2131624222 to 2131624224.
     */
    public static final int select_dialog_item_material = 2131624222;
    public static final int select_dialog_multichoice_material = 2131624223;
    public static final int select_dialog_singlechoice_material = 2131624224;
    public static final int support_simple_spinner_dropdown_item = 2131624234;
    /**
     * switch_view and switch_view_slim take the two ids right after
     * support_simple_spinner_dropdown_item, 2131624235 and 2131624236, but they are assigned in
     * the static block.
     */
    public static final int switch_view;
    public static final int switch_view_slim;
    /**
     * The zxing ids close the table with literal values, the highest of all in this table.
     */
    public static final int zxing_barcode_scanner = 2131624325;
    public static final int zxing_capture = 2131624326;

    static {
        // Runs once when the class is initialized, before any code can read these fields. Each
        // blank final must be assigned here exactly once, or the class won't compile.
        activity_tv_notice_dialog = 2131623965;
        activity_tv_preferences_dialog = 2131623966;
        fragment_additional_data_processing_detail = 2131624044;
        fragment_consent_notice_bottom = 2131624047;
        fragment_consent_notice_popup = 2131624048;
        fragment_device_storage_disclosure = 2131624050;
        fragment_purpose_detail = 2131624061;
        fragment_purposes = 2131624062;
        fragment_selected_disclosure_content = 2131624063;
        fragment_tv_consent_notice_popup = 2131624071;
        fragment_tv_data_processing_detail = 2131624072;
        fragment_tv_purpose_additional_info = 2131624073;
        fragment_tv_purpose_detail = 2131624074;
        fragment_tv_purposes = 2131624075;
        fragment_tv_qr_code = 2131624076;
        fragment_tv_vendor_additional_info = 2131624077;
        fragment_tv_vendor_data = 2131624078;
        fragment_tv_vendor_detail = 2131624079;
        fragment_tv_vendors = 2131624080;
        fragment_vendor_detail = 2131624081;
        fragment_vendors = 2131624082;
        iab_tag_view = 2131624118;
        item_device_storage_disclosure = 2131624129;
        item_purpose = 2131624131;
        item_tv_additional_divider = 2131624132;
        item_tv_additional_purposes_text = 2131624133;
        item_tv_big_space_filler = 2131624134;
        item_tv_bulk_purpose = 2131624135;
        item_tv_checkbox = 2131624136;
        item_tv_divider = 2131624137;
        item_tv_legal_text = 2131624138;
        item_tv_purpose = 2131624139;
        item_tv_purpose_section_title = 2131624140;
        item_tv_purpose_text = 2131624141;
        item_tv_purpose_title = 2131624142;
        item_tv_read_more_header = 2131624143;
        item_tv_small_space_filler = 2131624144;
        item_tv_title_arrow = 2131624145;
        item_tv_title_description = 2131624146;
        item_tv_vendor_detail_title_description = 2131624147;
        item_vendor = 2131624148;
        switch_view = 2131624235;
        switch_view_slim = 2131624236;
    }
}
