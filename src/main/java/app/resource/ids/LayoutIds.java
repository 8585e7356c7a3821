/*
 * Declares named int constants, one per field, that other code reads by name instead of by literal
 * value; the class holds nothing else and cannot be instantiated. The values rise strictly in
 * declaration order, so no two fields share a value. They do not form one unbroken sequence,
 * though: runs of consecutive integers are separated by gaps. Every field is a compile-time
 * constant, so javac copies its value into each class that uses it, and a changed value reaches
 * those classes only when they are recompiled.
 */
package app.resource.ids;

/**
 * Being final with a private constructor, the class can be neither subclassed nor instantiated
 * from outside, so every access is static, as in LayoutIds.abc_tooltip.
 */
public final class LayoutIds {

  /**
   * The 28 fields from here through abc_tooltip take consecutive values from 2131623936 to
   * 2131623963 (a difference of 27). Callers should still use names rather than arithmetic such as
   * abc_action_bar_title_item + 1, because later fields show that the next declared value is not
   * always one greater.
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

  public static final int abc_cascading_menu_item_layout = 2131623947;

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
   * The sequence jumps here: abc_tooltip is 2131623963 and this field is 2131623985, a gap of 22.
   * An int lying between them matches none of the names in this class.
   */
  public static final int belvedere_dialog = 2131623985;

  public static final int belvedere_dialog_row = 2131623986;

  public static final int belvedere_floating_action_menu = 2131623987;

  public static final int belvedere_floating_action_menu_item = 2131623988;

  public static final int belvedere_image_stream = 2131623989;

  public static final int belvedere_stream_list_item = 2131623990;

  public static final int belvedere_stream_list_item_genric_file = 2131623991;

  public static final int belvedere_stream_list_item_square_static = 2131623992;

  /**
   * Another gap, from 2131623992 to 2131624003 (11). The thirteen design_ fields that follow are
   * consecutive up to 2131624015.
   */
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
   * This is the widest gap in the class, 174, from 2131624015 to 2131624189. Because the values
   * only increase, a range test such as value >= abc_action_bar_title_item && value <=
   * zui_view_typing_indicator_content does not prove that value equals one of these fields.
   */
  public static final int mtrl_layout_snackbar = 2131624189;

  public static final int mtrl_layout_snackbar_include = 2131624190;

  /**
   * After a gap of 15 from 2131624190, the fifteen notification_ fields run consecutively from
   * 2131624205 to 2131624219.
   */
  public static final int notification_action = 2131624205;

  public static final int notification_action_tombstone = 2131624206;

  public static final int notification_media_action = 2131624207;

  public static final int notification_media_cancel_action = 2131624208;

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
   * There is a gap of 3 here, from 2131624219 to 2131624222, before three consecutive
   * select_dialog_ values.
   */
  public static final int select_dialog_item_material = 2131624222;

  public static final int select_dialog_multichoice_material = 2131624223;

  public static final int select_dialog_singlechoice_material = 2131624224;

  /**
   * This field sits alone between two gaps: it is 10 above 2131624224 and 20 below the next field,
   * 2131624254.
   */
  public static final int support_simple_spinner_dropdown_item = 2131624234;

  /**
   * From this field to the end of the class the values form one unbroken run of 71 integers,
   * 2131624254 through 2131624324, covering every zs_ and zui_ field.
   */
  public static final int zs_activity_help_center = 2131624254;

  public static final int zs_activity_request = 2131624255;

  public static final int zs_activity_request_list = 2131624256;

  public static final int zs_activity_request_list_empty_logo = 2131624257;

  public static final int zs_activity_request_list_scene_data = 2131624258;

  public static final int zs_activity_request_list_scene_empty = 2131624259;

  public static final int zs_activity_view_article = 2131624260;

  public static final int zs_fragment_help = 2131624261;

  public static final int zs_request_agent_attachment_generic = 2131624262;

  public static final int zs_request_agent_attachment_image = 2131624263;

  public static final int zs_request_agent_message = 2131624264;

  public static final int zs_request_attachment_actionview = 2131624265;

  public static final int zs_request_carousel_file = 2131624266;

  public static final int zs_request_carousel_image = 2131624267;

  public static final int zs_request_date_message = 2131624268;

  public static final int zs_request_dialog_retry = 2131624269;

  public static final int zs_request_list_ticket_item = 2131624270;

  public static final int zs_request_system_message = 2131624271;

  public static final int zs_request_toolbar_content = 2131624272;

  public static final int zs_request_user_attachment_generic = 2131624273;

  public static final int zs_request_user_attachment_image = 2131624274;

  public static final int zs_request_user_message = 2131624275;

  public static final int zs_row_action = 2131624276;

  public static final int zs_row_article = 2131624277;

  public static final int zs_row_article_attachment = 2131624278;

  public static final int zs_row_category = 2131624279;

  public static final int zs_row_loading_progress = 2131624280;

  public static final int zs_row_no_articles_found = 2131624281;

  public static final int zs_row_padding = 2131624282;

  public static final int zs_row_search_article = 2131624283;

  public static final int zs_row_section = 2131624284;

  public static final int zs_view_article_voting = 2131624285;

  public static final int zs_view_request_attachments_indicator = 2131624286;

  public static final int zs_view_request_conversations_disabled = 2131624287;

  public static final int zs_view_request_conversations_enabled = 2131624288;

  public static final int zs_view_request_message_composer = 2131624289;

  /**
   * No gap occurs here: zs_view_request_message_composer is 2131624289 and this field is
   * 2131624290. Any insertion between the two would have to renumber or break the run.
   */
  public static final int zui_banner_lost_connection = 2131624290;

  public static final int zui_cell_agent_file_view = 2131624291;

  public static final int zui_cell_agent_image_view = 2131624292;

  public static final int zui_cell_agent_response_label = 2131624293;

  public static final int zui_cell_articles_response = 2131624294;

  public static final int zui_cell_contact_options = 2131624295;

  public static final int zui_cell_end_user_file_view = 2131624296;

  public static final int zui_cell_end_user_image_view = 2131624297;

  public static final int zui_cell_end_user_message = 2131624298;

  public static final int zui_cell_file_content = 2131624299;

  public static final int zui_cell_response_options = 2131624300;

  public static final int zui_cell_system_message = 2131624301;

  /**
   * Each field is a constant expression, so it can serve as a case label in a switch. Since all
   * values differ, no two such labels can collide.
   */
  public static final int zui_cell_text_cell = 2131624302;

  public static final int zui_cell_typing_indicator = 2131624303;

  public static final int zui_layout_navbar = 2131624304;

  public static final int zui_response_options_option = 2131624305;

  public static final int zui_view_agent_file_cell_content = 2131624306;

  public static final int zui_view_agent_image_cell_content = 2131624307;

  public static final int zui_view_article = 2131624308;

  public static final int zui_view_article_suggestion = 2131624309;

  public static final int zui_view_articles_response_content = 2131624310;

  public static final int zui_view_attachments_indicator = 2131624311;

  public static final int zui_view_avatar = 2131624312;

  public static final int zui_view_avatar_container = 2131624313;

  public static final int zui_view_contact_option = 2131624314;

  public static final int zui_view_contact_options_content = 2131624315;

  public static final int zui_view_conversation = 2131624316;

  public static final int zui_view_end_user_file_cell_content = 2131624317;

  public static final int zui_view_end_user_image_cell_content = 2131624318;

  public static final int zui_view_end_user_message_cell_content = 2131624319;

  public static final int zui_view_input_box = 2131624320;

  public static final int zui_view_response_options_content = 2131624321;

  public static final int zui_view_system_message = 2131624322;

  public static final int zui_view_text_response_content = 2131624323;

  /**
   * This is the highest value in the class, 2131624324. Every MenuIds value starts at 2131689472
   * and is larger, so no int here equals any MenuIds field.
   */
  public static final int zui_view_typing_indicator_content = 2131624324;

  /**
   * An empty private constructor exists only to block new LayoutIds() outside the class, and
   * nothing inside the class creates an instance.
   */
  private LayoutIds() {
  }
}
