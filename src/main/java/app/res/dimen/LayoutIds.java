/*
 * Maps layout names to fixed int layout resource IDs, for code that passes them wherever a layout
 * is expected. Fields are grouped by name prefix, and their values ascend in declaration order,
 * which follows the names alphabetically within each group. Most fields are initialized where
 * declared and so are compile-time constants. Seventeen zui_ fields are blank finals filled in by
 * the static initializer, which makes them plain static finals read at runtime. The private
 * constructor leaves the class as a holder of static values only.
 */
package app.res.dimen;

import androidx.annotation.LayoutRes;

/**
 * Silences every compiler warning for the class, so fields that nothing reads raise none.
 */
@SuppressWarnings("all")
public final class LayoutIds {
    @LayoutRes
    public static final int abc_action_bar_title_item = 2131623936;
    @LayoutRes
    public static final int abc_action_bar_up_container = 2131623937;
    @LayoutRes
    public static final int abc_action_menu_item_layout = 2131623938;
    @LayoutRes
    public static final int abc_action_menu_layout = 2131623939;
    @LayoutRes
    public static final int abc_action_mode_bar = 2131623940;
    @LayoutRes
    public static final int abc_action_mode_close_item_material = 2131623941;
    @LayoutRes
    public static final int abc_activity_chooser_view = 2131623942;
    @LayoutRes
    public static final int abc_activity_chooser_view_list_item = 2131623943;
    @LayoutRes
    public static final int abc_alert_dialog_button_bar_material = 2131623944;
    @LayoutRes
    public static final int abc_alert_dialog_material = 2131623945;
    @LayoutRes
    public static final int abc_alert_dialog_title_material = 2131623946;
    @LayoutRes
    public static final int abc_cascading_menu_item_layout = 2131623947;
    @LayoutRes
    public static final int abc_dialog_title_material = 2131623948;
    @LayoutRes
    public static final int abc_expanded_menu_layout = 2131623949;
    @LayoutRes
    public static final int abc_list_menu_item_checkbox = 2131623950;
    @LayoutRes
    public static final int abc_list_menu_item_icon = 2131623951;
    @LayoutRes
    public static final int abc_list_menu_item_layout = 2131623952;
    @LayoutRes
    public static final int abc_list_menu_item_radio = 2131623953;
    @LayoutRes
    public static final int abc_popup_menu_header_item_layout = 2131623954;
    @LayoutRes
    public static final int abc_popup_menu_item_layout = 2131623955;
    @LayoutRes
    public static final int abc_screen_content_include = 2131623956;
    @LayoutRes
    public static final int abc_screen_simple = 2131623957;
    @LayoutRes
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    @LayoutRes
    public static final int abc_screen_toolbar = 2131623959;
    @LayoutRes
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    @LayoutRes
    public static final int abc_search_view = 2131623961;
    @LayoutRes
    public static final int abc_select_dialog_material = 2131623962;
    @LayoutRes
    public static final int abc_tooltip = 2131623963;
    /**
     * belvedere_ entries continue at 2131623985 rather than 2131623964, so values are dense only
     * within a run; adding an offset to an ID from a different group does not give a valid layout
     * here.
     */
    @LayoutRes
    public static final int belvedere_dialog = 2131623985;
    @LayoutRes
    public static final int belvedere_dialog_row = 2131623986;
    @LayoutRes
    public static final int belvedere_floating_action_menu = 2131623987;
    @LayoutRes
    public static final int belvedere_floating_action_menu_item = 2131623988;
    @LayoutRes
    public static final int belvedere_image_stream = 2131623989;
    @LayoutRes
    public static final int belvedere_stream_list_item = 2131623990;
    @LayoutRes
    public static final int belvedere_stream_list_item_genric_file = 2131623991;
    @LayoutRes
    public static final int belvedere_stream_list_item_square_static = 2131623992;
    /**
     * design_ entries fill 2131624003 through 2131624015 with one value per field.
     */
    @LayoutRes
    public static final int design_bottom_navigation_item = 2131624003;
    @LayoutRes
    public static final int design_bottom_sheet_dialog = 2131624004;
    @LayoutRes
    public static final int design_layout_snackbar = 2131624005;
    @LayoutRes
    public static final int design_layout_snackbar_include = 2131624006;
    @LayoutRes
    public static final int design_layout_tab_icon = 2131624007;
    @LayoutRes
    public static final int design_layout_tab_text = 2131624008;
    @LayoutRes
    public static final int design_menu_item_action_area = 2131624009;
    @LayoutRes
    public static final int design_navigation_item = 2131624010;
    @LayoutRes
    public static final int design_navigation_item_header = 2131624011;
    @LayoutRes
    public static final int design_navigation_item_separator = 2131624012;
    @LayoutRes
    public static final int design_navigation_item_subheader = 2131624013;
    @LayoutRes
    public static final int design_navigation_menu = 2131624014;
    @LayoutRes
    public static final int design_navigation_menu_item = 2131624015;
    /**
     * The two mtrl_ snackbar layouts hold the consecutive values 2131624189 and 2131624190.
     */
    @LayoutRes
    public static final int mtrl_layout_snackbar = 2131624189;
    @LayoutRes
    public static final int mtrl_layout_snackbar_include = 2131624190;
    /**
     * notification_ entries cover 2131624205 to 2131624219, fifteen values for fifteen fields.
     */
    @LayoutRes
    public static final int notification_action = 2131624205;
    @LayoutRes
    public static final int notification_action_tombstone = 2131624206;
    @LayoutRes
    public static final int notification_media_action = 2131624207;
    @LayoutRes
    public static final int notification_media_cancel_action = 2131624208;
    @LayoutRes
    public static final int notification_template_big_media = 2131624209;
    @LayoutRes
    public static final int notification_template_big_media_custom = 2131624210;
    @LayoutRes
    public static final int notification_template_big_media_narrow = 2131624211;
    @LayoutRes
    public static final int notification_template_big_media_narrow_custom = 2131624212;
    @LayoutRes
    public static final int notification_template_custom_big = 2131624213;
    @LayoutRes
    public static final int notification_template_icon_group = 2131624214;
    @LayoutRes
    public static final int notification_template_lines_media = 2131624215;
    @LayoutRes
    public static final int notification_template_media = 2131624216;
    @LayoutRes
    public static final int notification_template_media_custom = 2131624217;
    @LayoutRes
    public static final int notification_template_part_chronometer = 2131624218;
    @LayoutRes
    public static final int notification_template_part_time = 2131624219;
    /**
     * select_dialog_ entries take 2131624222 to 2131624224, and the next field,
     * support_simple_spinner_dropdown_item, jumps to 2131624234.
     */
    @LayoutRes
    public static final int select_dialog_item_material = 2131624222;
    @LayoutRes
    public static final int select_dialog_multichoice_material = 2131624223;
    @LayoutRes
    public static final int select_dialog_singlechoice_material = 2131624224;
    @LayoutRes
    public static final int support_simple_spinner_dropdown_item = 2131624234;
    /**
     * zui_ entries span 2131624290 to 2131624324 and use each value once, though only some are set
     * where declared; the gaps left by blank finals, such as 2131624305 to 2131624307, are filled
     * by the static initializer.
     */
    @LayoutRes
    public static final int zui_banner_lost_connection = 2131624290;
    @LayoutRes
    public static final int zui_cell_agent_file_view = 2131624291;
    @LayoutRes
    public static final int zui_cell_agent_image_view = 2131624292;
    @LayoutRes
    public static final int zui_cell_agent_response_label = 2131624293;
    @LayoutRes
    public static final int zui_cell_articles_response = 2131624294;
    @LayoutRes
    public static final int zui_cell_contact_options = 2131624295;
    @LayoutRes
    public static final int zui_cell_end_user_file_view = 2131624296;
    @LayoutRes
    public static final int zui_cell_end_user_image_view = 2131624297;
    @LayoutRes
    public static final int zui_cell_end_user_message = 2131624298;
    @LayoutRes
    public static final int zui_cell_file_content = 2131624299;
    @LayoutRes
    public static final int zui_cell_response_options = 2131624300;
    @LayoutRes
    public static final int zui_cell_system_message = 2131624301;
    @LayoutRes
    public static final int zui_cell_text_cell = 2131624302;
    @LayoutRes
    public static final int zui_cell_typing_indicator = 2131624303;
    @LayoutRes
    public static final int zui_layout_navbar = 2131624304;
    /**
     * Blank final: with no initializer, Java requires exactly one assignment in a static
     * initializer, and the field is not a compile-time constant. Other classes therefore read its
     * value when this class is initialized instead of having the number copied in at compile time,
     * and it cannot appear as a switch case label or annotation argument.
     */
    @LayoutRes
    public static final int zui_response_options_option;
    @LayoutRes
    public static final int zui_view_agent_file_cell_content;
    @LayoutRes
    public static final int zui_view_agent_image_cell_content;
    /**
     * Declared with its value, so unlike the blank finals around it this field is a constant that
     * callers may use in a switch; it holds 2131624308, right after the three values the static
     * block assigns.
     */
    @LayoutRes
    public static final int zui_view_article = 2131624308;
    @LayoutRes
    public static final int zui_view_article_suggestion = 2131624309;
    /**
     * Another blank final; the static initializer sets its value, 2131624310, and the values of
     * the next five fields.
     */
    @LayoutRes
    public static final int zui_view_articles_response_content;
    @LayoutRes
    public static final int zui_view_attachments_indicator;
    @LayoutRes
    public static final int zui_view_avatar;
    @LayoutRes
    public static final int zui_view_avatar_container;
    @LayoutRes
    public static final int zui_view_contact_option;
    @LayoutRes
    public static final int zui_view_contact_options_content;
    /**
     * Holds 2131624316 inline, the one value between the static block's 2131624315 and 2131624317.
     */
    @LayoutRes
    public static final int zui_view_conversation = 2131624316;
    @LayoutRes
    public static final int zui_view_end_user_file_cell_content;
    @LayoutRes
    public static final int zui_view_end_user_image_cell_content;
    @LayoutRes
    public static final int zui_view_end_user_message_cell_content;
    @LayoutRes
    public static final int zui_view_input_box;
    @LayoutRes
    public static final int zui_view_response_options_content;
    @LayoutRes
    public static final int zui_view_system_message;
    @LayoutRes
    public static final int zui_view_text_response_content;
    @LayoutRes
    public static final int zui_view_typing_indicator_content;

    static {
        // Runs once when the class is initialized, before any of its fields can be read from
        // outside; every blank final above gets its single required assignment here, and dropping
        // a line makes the class fail to compile.
        zui_response_options_option = 2131624305;
        zui_view_agent_file_cell_content = 2131624306;
        zui_view_agent_image_cell_content = 2131624307;
        zui_view_articles_response_content = 2131624310;
        zui_view_attachments_indicator = 2131624311;
        zui_view_avatar = 2131624312;
        zui_view_avatar_container = 2131624313;
        zui_view_contact_option = 2131624314;
        zui_view_contact_options_content = 2131624315;
        // The ascending order continues here but skips 2131624316, which zui_view_conversation
        // already holds.
        zui_view_end_user_file_cell_content = 2131624317;
        zui_view_end_user_image_cell_content = 2131624318;
        zui_view_end_user_message_cell_content = 2131624319;
        zui_view_input_box = 2131624320;
        zui_view_response_options_content = 2131624321;
        zui_view_system_message = 2131624322;
        zui_view_text_response_content = 2131624323;
        zui_view_typing_indicator_content = 2131624324;
    }

    /**
     * Private so other classes can't instantiate it; the class only carries static IDs.
     */
    private LayoutIds() {
    }
}
