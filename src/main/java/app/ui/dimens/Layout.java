/*
 * Maps layout names to fixed int identifiers that other code reads as Layout.name. Most fields get
 * their value inline and are compile-time constants; eighteen are blank finals filled in by the
 * static initializer at the end, so they hold their values only once the class is initialized.
 * Every value shares the high half 0x7f0e, and the low halves rise with the alphabetical order of
 * the names, with gaps between groups. No two fields hold the same value, so any of them can key a
 * map or a switch-like lookup without collisions.
 */
package app.ui.dimens;

/**
 * The class has no instance state; every field is static and read through the class name.
 */
public final class Layout {
  /**
   * Fields initialized inline like this one are constant expressions, so javac copies the number
   * into each class that reads it. Changing a value here reaches those readers only after they are
   * recompiled too.
   */
  public static final int abc_action_bar_title_item=0x7f0e0000;
  public static final int abc_action_bar_up_container=0x7f0e0001;
  public static final int abc_action_menu_item_layout=0x7f0e0002;
  public static final int abc_action_menu_layout=0x7f0e0003;
  public static final int abc_action_mode_bar=0x7f0e0004;
  public static final int abc_action_mode_close_item_material=0x7f0e0005;
  public static final int abc_activity_chooser_view=0x7f0e0006;
  public static final int abc_activity_chooser_view_list_item=0x7f0e0007;
  public static final int abc_alert_dialog_button_bar_material=0x7f0e0008;
  public static final int abc_alert_dialog_material=0x7f0e0009;
  public static final int abc_alert_dialog_title_material=0x7f0e000a;
  public static final int abc_cascading_menu_item_layout=0x7f0e000b;
  public static final int abc_dialog_title_material=0x7f0e000c;
  public static final int abc_expanded_menu_layout=0x7f0e000d;
  public static final int abc_list_menu_item_checkbox=0x7f0e000e;
  public static final int abc_list_menu_item_icon=0x7f0e000f;
  public static final int abc_list_menu_item_layout=0x7f0e0010;
  public static final int abc_list_menu_item_radio=0x7f0e0011;
  public static final int abc_popup_menu_header_item_layout=0x7f0e0012;
  public static final int abc_popup_menu_item_layout=0x7f0e0013;
  public static final int abc_screen_content_include=0x7f0e0014;
  public static final int abc_screen_simple=0x7f0e0015;
  public static final int abc_screen_simple_overlay_action_mode=0x7f0e0016;
  public static final int abc_screen_toolbar=0x7f0e0017;
  public static final int abc_search_dropdown_item_icons_2line=0x7f0e0018;
  public static final int abc_search_view=0x7f0e0019;
  public static final int abc_select_dialog_material=0x7f0e001a;
  public static final int abc_tooltip=0x7f0e001b;
  /**
   * The value jumps from 0x7f0e001b on the line above to 0x7f0e0042 here, so an identifier cannot
   * be derived by counting on from a neighbouring field.
   */
  public static final int custom_dialog=0x7f0e0042;
  public static final int design_bottom_navigation_item=0x7f0e0043;
  /**
   * Blank final declared without a value and assigned exactly once in the static block, as the
   * compiler requires. It is not a constant expression, so it is not inlined into readers and
   * cannot serve as a switch case label, unlike the fields with inline values.
   */
  public static final int design_bottom_sheet_dialog;
  public static final int design_layout_snackbar;
  public static final int design_layout_snackbar_include;
  public static final int design_layout_tab_icon;
  public static final int design_layout_tab_text;
  public static final int design_menu_item_action_area=0x7f0e0049;
  public static final int design_navigation_item=0x7f0e004a;
  public static final int design_navigation_item_header=0x7f0e004b;
  public static final int design_navigation_item_separator=0x7f0e004c;
  public static final int design_navigation_item_subheader=0x7f0e004d;
  public static final int design_navigation_menu=0x7f0e004e;
  public static final int design_navigation_menu_item;
  public static final int design_text_input_end_icon;
  public static final int design_text_input_start_icon;
  public static final int mtrl_alert_dialog=0x7f0e00ed;
  public static final int mtrl_alert_dialog_actions=0x7f0e00ee;
  public static final int mtrl_alert_dialog_title=0x7f0e00ef;
  public static final int mtrl_alert_select_dialog_item=0x7f0e00f0;
  public static final int mtrl_alert_select_dialog_multichoice=0x7f0e00f1;
  public static final int mtrl_alert_select_dialog_singlechoice=0x7f0e00f2;
  /**
   * Inline and static-block values interleave here. For example, mtrl_calendar_day gets 0x7f0e00f3
   * in the static block, mtrl_calendar_day_of_week gets 0x7f0e00f4 there too, and
   * mtrl_calendar_days_of_week gets 0x7f0e00f5 inline. The full sequence is visible only by
   * reading both places.
   */
  public static final int mtrl_calendar_day;
  public static final int mtrl_calendar_day_of_week;
  public static final int mtrl_calendar_days_of_week=0x7f0e00f5;
  public static final int mtrl_calendar_horizontal;
  public static final int mtrl_calendar_month=0x7f0e00f7;
  public static final int mtrl_calendar_month_labeled;
  public static final int mtrl_calendar_month_navigation=0x7f0e00f9;
  public static final int mtrl_calendar_months=0x7f0e00fa;
  public static final int mtrl_calendar_vertical;
  public static final int mtrl_calendar_year;
  public static final int mtrl_layout_snackbar;
  public static final int mtrl_layout_snackbar_include;
  public static final int mtrl_picker_actions=0x7f0e00ff;
  public static final int mtrl_picker_dialog;
  public static final int mtrl_picker_fullscreen;
  public static final int mtrl_picker_header_dialog=0x7f0e0102;
  public static final int mtrl_picker_header_fullscreen=0x7f0e0103;
  public static final int mtrl_picker_header_selection_text=0x7f0e0104;
  public static final int mtrl_picker_header_title_text=0x7f0e0105;
  public static final int mtrl_picker_header_toggle=0x7f0e0106;
  public static final int mtrl_picker_text_input_date=0x7f0e0107;
  public static final int mtrl_picker_text_input_date_range=0x7f0e0108;
  /**
   * Another gap: values skip from 0x7f0e0108 on the line above to 0x7f0e010d, and further jumps
   * come before each later group.
   */
  public static final int notification_action=0x7f0e010d;
  public static final int notification_action_tombstone=0x7f0e010e;
  public static final int notification_template_custom_big=0x7f0e0115;
  public static final int notification_template_icon_group=0x7f0e0116;
  public static final int notification_template_part_chronometer=0x7f0e011a;
  public static final int notification_template_part_time=0x7f0e011b;
  public static final int select_dialog_item_material=0x7f0e011e;
  public static final int select_dialog_multichoice_material=0x7f0e011f;
  public static final int select_dialog_singlechoice_material=0x7f0e0120;
  public static final int support_simple_spinner_dropdown_item=0x7f0e012a;
  public static final int test_action_chip=0x7f0e012e;
  public static final int test_design_checkbox=0x7f0e012f;
  public static final int test_reflow_chipgroup=0x7f0e0130;
  public static final int test_toolbar=0x7f0e0131;
  public static final int test_toolbar_custom_background=0x7f0e0132;
  public static final int test_toolbar_elevation=0x7f0e0133;
  public static final int test_toolbar_surface=0x7f0e0134;
  public static final int text_view_with_line_height_from_appearance=0x7f0e0135;
  public static final int text_view_with_line_height_from_layout=0x7f0e0136;
  public static final int text_view_with_line_height_from_style=0x7f0e0137;
  public static final int text_view_with_theme_line_height=0x7f0e0138;
  public static final int text_view_without_line_height=0x7f0e0139;

  static {
    // Assigns the eighteen blank finals declared above. Each value fills a hole left between the
    // inline values; for example, 0x7f0e0044 through 0x7f0e0048 sit between
    // design_bottom_navigation_item at 0x7f0e0043 and design_menu_item_action_area at 0x7f0e0049.
    // Dropping an assignment is a compile error, and reusing an existing number would make two
    // names resolve to one identifier.
    design_bottom_sheet_dialog=0x7f0e0044;
    design_layout_snackbar=0x7f0e0045;
    design_layout_snackbar_include=0x7f0e0046;
    design_layout_tab_icon=0x7f0e0047;
    design_layout_tab_text=0x7f0e0048;
    design_navigation_menu_item=0x7f0e004f;
    design_text_input_end_icon=0x7f0e0050;
    design_text_input_start_icon=0x7f0e0051;
    mtrl_calendar_day=0x7f0e00f3;
    mtrl_calendar_day_of_week=0x7f0e00f4;
    mtrl_calendar_horizontal=0x7f0e00f6;
    mtrl_calendar_month_labeled=0x7f0e00f8;
    mtrl_calendar_vertical=0x7f0e00fb;
    mtrl_calendar_year=0x7f0e00fc;
    mtrl_layout_snackbar=0x7f0e00fd;
    mtrl_layout_snackbar_include=0x7f0e00fe;
    mtrl_picker_dialog=0x7f0e0100;
    mtrl_picker_fullscreen=0x7f0e0101;
  }
}
