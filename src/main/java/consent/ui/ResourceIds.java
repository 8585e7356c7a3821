/*
 * Holds named int id constants as public static fields of a final class that has no methods, so
 * code elsewhere reads the values by name. There are two kinds of field. Fields with a literal on
 * the declaration are compile-time constants. Blank finals get their values in the static block at
 * the end, which runs once when the class is initialized. A new field must take one form or the
 * other, and its value must be set exactly once.
 */
package consent.ui;

/**
 * Declares no constructor, so Java supplies a public no-argument one, but every field is static
 * and no instance is needed to read any value; final blocks subclassing.
 */
public final class ResourceIds {
    /**
     * A literal on the declaration makes this a constant variable: javac copies 2131427381 into
     * each class that reads action0, and that read does not trigger ResourceIds initialization.
     */
    public static final int action0 = 2131427381;
    public static final int action_bar = 2131427382;
    public static final int action_bar_activity_content = 2131427383;
    public static final int action_bar_container = 2131427384;
    public static final int action_bar_root = 2131427385;
    public static final int action_bar_spinner = 2131427386;
    public static final int action_bar_subtitle = 2131427387;
    public static final int action_bar_title = 2131427388;
    public static final int action_container = 2131427389;
    public static final int action_context_bar = 2131427390;
    public static final int action_divider = 2131427391;
    public static final int action_image = 2131427392;
    public static final int action_menu_divider = 2131427393;
    public static final int action_menu_presenter = 2131427394;
    public static final int action_mode_bar = 2131427395;
    public static final int action_mode_bar_stub = 2131427396;
    public static final int action_mode_close_button = 2131427397;
    public static final int action_text = 2131427398;
    public static final int actions = 2131427399;
    public static final int activity_chooser_view_content = 2131427400;
    /**
     * Inline like the fields above it, so add (2131427434) can serve as a switch case label or
     * annotation value.
     */
    public static final int add = 2131427434;
    /**
     * Blank final, assigned 2131427436 in the static block; it is not a constant expression, so
     * unlike add it cannot be a case label, and reading it initializes the class.
     */
    public static final int additional_data_processing;
    public static final int alertTitle = 2131427441;
    public static final int all_vendors_container = 2131427444;
    /**
     * Assigned 2131427445 in the static block, one above all_vendors_container (2131427444), which
     * is declared inline on the line before; adjacent values do not share a form.
     */
    public static final int all_vendors_text_view;
    public static final int android = 2131427447;
    /**
     * app_logo and app_title receive 2131427450 and 2131427451 in the static block; if the block
     * leaves out a blank final, compilation fails with an uninitialized-variable error.
     */
    public static final int app_logo;
    public static final int app_title;
    public static final int async = 2131427460;
    public static final int auto = 2131427464;
    public static final int barrier = 2131427496;
    public static final int blocking = 2131427508;
    public static final int bottom = 2131427511;
    public static final int bottomButtonsContainer = 2131427513;
    public static final int browser_actions_header_text = 2131427521;
    public static final int browser_actions_menu_item_icon = 2131427522;
    public static final int browser_actions_menu_item_text = 2131427523;
    public static final int browser_actions_menu_items = 2131427524;
    public static final int browser_actions_menu_view = 2131427525;
    public static final int buttonPanel = 2131427549;
    /**
     * The eleven button_ fields, from button_agree to button_vendors_link, are all blank finals;
     * the static block gives them the consecutive values 2131427553 through 2131427563 in
     * declaration order.
     */
    public static final int button_agree;
    public static final int button_consent;
    public static final int button_disagree;
    public static final int button_learn_more;
    public static final int button_learn_more_link;
    public static final int button_partners;
    public static final int button_preferences_close;
    public static final int button_privacy;
    public static final int button_read_more;
    public static final int button_save;
    public static final int button_vendors_link;
    /**
     * Back to inline after the button group: cancel_action is 2131427569, six above
     * button_vendors_link's 2131427563.
     */
    public static final int cancel_action = 2131427569;
    public static final int center = 2131427580;
    public static final int chains = 2131427586;
    public static final int checkbox = 2131427588;
    /**
     * checkbox_consent_status, checkbox_item_detail_button and checkbox_item_title take 2131427589
     * to 2131427591 in the static block, directly after the inline checkbox at 2131427588.
     */
    public static final int checkbox_consent_status;
    public static final int checkbox_item_detail_button;
    public static final int checkbox_item_title;
    public static final int chronometer = 2131427596;
    public static final int consent_tv_purpose_container = 2131427612;
    public static final int container = 2131427615;
    public static final int contentPanel = 2131427630;
    public static final int coordinator = 2131427631;
    public static final int custom = 2131427643;
    public static final int customPanel = 2131427645;
    /**
     * The four data_processing_ blank finals take 2131427652 to 2131427655; the inline
     * data_processing_top_bar follows them at 2131427656.
     */
    public static final int data_processing_description;
    public static final int data_processing_description_legal;
    public static final int data_processing_scroll_view;
    public static final int data_processing_title;
    /**
     * Inline, so callers hold 2131427656 as a literal; if this value changes and those callers are
     * not recompiled, they keep the old number, whereas blank-final reads pick up the change at
     * run time.
     */
    public static final int data_processing_top_bar = 2131427656;
    public static final int decor_content_parent = 2131427663;
    public static final int default_activity_button = 2131427664;
    /**
     * design_bottom_sheet (2131427672) is blank while its neighbour design_menu_item_action_area
     * (2131427673) is inline, so a search by value must cover both the declarations and the static
     * block.
     */
    public static final int design_bottom_sheet;
    public static final int design_menu_item_action_area = 2131427673;
    public static final int design_menu_item_action_area_stub = 2131427674;
    public static final int design_menu_item_text = 2131427675;
    public static final int design_navigation_view = 2131427676;
    public static final int dimensions = 2131427680;
    public static final int direct = 2131427681;
    public static final int disclosure_bottom_bar = 2131427685;
    /**
     * The disclosure_ block is split. Fourteen blank finals take 2131427686 to 2131427699,
     * disclosure_top_bar is inline at 2131427700, and disclosure_type and disclosure_type_title
     * resume the static-block run at 2131427701 and 2131427702.
     */
    public static final int disclosure_domain;
    public static final int disclosure_domain_title;
    public static final int disclosure_expiration;
    public static final int disclosure_expiration_title;
    public static final int disclosure_item_description;
    public static final int disclosure_item_detail_indicator;
    public static final int disclosure_item_title;
    public static final int disclosure_name;
    public static final int disclosure_name_title;
    public static final int disclosure_next;
    public static final int disclosure_previous;
    public static final int disclosure_purposes;
    public static final int disclosure_purposes_title;
    public static final int disclosure_title;
    /**
     * The only inline disclosure_ field apart from disclosure_bottom_bar (2131427685); it sits in
     * the gap between disclosure_title (2131427699) and disclosure_type (2131427701).
     */
    public static final int disclosure_top_bar = 2131427700;
    public static final int disclosure_type;
    public static final int disclosure_type_title;
    /**
     * Assigned 2131427704 in the static block; the next field, edit_query, is inline at
     * 2131427718.
     */
    public static final int divider;
    public static final int edit_query = 2131427718;
    public static final int end = 2131427720;
    public static final int end_padder = 2131427723;
    public static final int expand_activities_button = 2131427753;
    public static final int expanded_menu = 2131427754;
    public static final int fill = 2131427762;
    public static final int fixed = 2131427780;
    public static final int forever = 2131427786;
    public static final int ghost_view = 2131427810;
    public static final int gone = 2131427860;
    public static final int home = 2131427879;
    public static final int icon = 2131427904;
    public static final int icon_group = 2131427906;
    public static final int image = 2131427911;
    /**
     * image_view_detail gets 2131427919 in the static block, between the inline image (2131427911)
     * and info (2131427921).
     */
    public static final int image_view_detail;
    public static final int info = 2131427921;
    public static final int invisible = 2131427946;
    public static final int italic = 2131427947;
    /**
     * item_title is 2131427950, one below the inline item_touch_helper_previous_elevation
     * (2131427951).
     */
    public static final int item_title;
    public static final int item_touch_helper_previous_elevation = 2131427951;
    public static final int large = 2131427968;
    public static final int largeLabel = 2131427969;
    public static final int left = 2131427972;
    /**
     * left_arrow_image (2131427973) is blank and falls between the inline left (2131427972) and
     * left_container (2131427974); legal_description follows at 2131427975.
     */
    public static final int left_arrow_image;
    public static final int left_container = 2131427974;
    public static final int legal_description;
    public static final int line1 = 2131427981;
    public static final int line3 = 2131427982;
    public static final int listMode = 2131427984;
    public static final int list_item = 2131427986;
    /**
     * logo_bottom_bar is 2131427999, directly before ltr at 2131428000, so the value sequence runs
     * on without a gap across the change of form.
     */
    public static final int logo_bottom_bar;
    public static final int ltr = 2131428000;
    public static final int masked = 2131428007;
    public static final int media_actions = 2131428012;
    public static final int message = 2131428014;
    public static final int middle = 2131428018;
    public static final int mini = 2131428023;
    public static final int multiply = 2131428062;
    public static final int navigation_header_container = 2131428087;
    public static final int none = 2131428092;
    public static final int normal = 2131428093;
    /**
     * notice_fragment_container is 2131428094, one above the inline normal (2131428093).
     */
    public static final int notice_fragment_container;
    public static final int notification_background = 2131428098;
    public static final int notification_main_column = 2131428099;
    public static final int notification_main_column_container = 2131428100;
    public static final int packed = 2131428112;
    public static final int parallax = 2131428122;
    public static final int parent = 2131428123;
    public static final int parentPanel = 2131428124;
    public static final int parent_matrix = 2131428126;
    public static final int percent = 2131428132;
    public static final int pin = 2131428133;
    public static final int progress_circular = 2131428152;
    public static final int progress_horizontal = 2131428153;
    /**
     * The eighteen purpose_ blank finals, from purpose_consent to purpose_title, take 2131428154
     * to 2131428171 in the static block, and purpose_top_bar follows inline at 2131428172.
     */
    public static final int purpose_consent;
    public static final int purpose_consent_status;
    public static final int purpose_consent_title;
    public static final int purpose_description;
    public static final int purpose_description_legal;
    public static final int purpose_icon;
    public static final int purpose_item_consent_switch;
    public static final int purpose_item_detail_button;
    public static final int purpose_item_essential_text;
    public static final int purpose_item_leg_int_switch;
    public static final int purpose_item_switch;
    public static final int purpose_item_title;
    public static final int purpose_leg_int;
    public static final int purpose_leg_int_subtitle;
    public static final int purpose_leg_int_title;
    public static final int purpose_scroll_view;
    public static final int purpose_switches_separator;
    public static final int purpose_title;
    public static final int purpose_top_bar = 2131428172;
    /**
     * The purposes_ fields alternate between the two forms with no gap in values:
     * agree_disagree_bar 2131428173 is blank, bottom_bar 2131428174 is inline, message through
     * section_title 2131428175 to 2131428177 are blank, top_bar 2131428178 is inline, and so on up
     * to purposes_view at 2131428182.
     */
    public static final int purposes_agree_disagree_bar;
    public static final int purposes_bottom_bar = 2131428174;
    public static final int purposes_message;
    public static final int purposes_scroll_view;
    public static final int purposes_section_title;
    public static final int purposes_top_bar = 2131428178;
    public static final int purposes_vendor_button;
    public static final int purposes_vendors_goto_indicator = 2131428180;
    public static final int purposes_vendors_label;
    public static final int purposes_view;
    /**
     * qr_image, qr_subtitle and qr_title are 2131428183 to 2131428185, continuing straight on from
     * purposes_view, with the inline radio next at 2131428186.
     */
    public static final int qr_image;
    public static final int qr_subtitle;
    public static final int qr_title;
    public static final int radio = 2131428186;
    /**
     * read_more_description and read_more_title are 2131428191 and 2131428192, and
     * recycler_read_more is 2131428197, all set in the static block.
     */
    public static final int read_more_description;
    public static final int read_more_title;
    public static final int recycler_read_more;
    public static final int right = 2131428282;
    /**
     * right_arrow_image (2131428283) and right_container (2131428284) are blank and sit between
     * the inline right (2131428282) and right_icon (2131428285).
     */
    public static final int right_arrow_image;
    public static final int right_container;
    public static final int right_icon = 2131428285;
    public static final int right_side = 2131428286;
    /**
     * The three rm_switch_view_ fields take 2131428288 to 2131428290; root_fragment_container
     * (2131428293) is blank, one above the inline root_container.
     */
    public static final int rm_switch_view_bkg;
    public static final int rm_switch_view_container;
    public static final int rm_switch_view_toggle;
    public static final int root_container = 2131428292;
    public static final int root_fragment_container;
    public static final int rtl = 2131428295;
    public static final int save_non_transition_alpha = 2131428301;
    public static final int screen = 2131428305;
    public static final int scrollIndicatorDown = 2131428307;
    public static final int scrollIndicatorUp = 2131428308;
    public static final int scrollView = 2131428309;
    /**
     * scroll_indicator_text is 2131428310 and scroll_view is 2131428311. scroll_view is a separate
     * field from the inline scrollView (2131428309), because Java identifiers are case- and
     * underscore-sensitive.
     */
    public static final int scroll_indicator_text;
    public static final int scroll_view;
    public static final int scrollable = 2131428312;
    public static final int search_badge = 2131428313;
    public static final int search_bar = 2131428314;
    public static final int search_button = 2131428315;
    public static final int search_close_btn = 2131428316;
    public static final int search_edit_frame = 2131428317;
    public static final int search_go_btn = 2131428318;
    public static final int search_mag_icon = 2131428319;
    public static final int search_plate = 2131428320;
    public static final int search_src_text = 2131428321;
    public static final int search_voice_btn = 2131428322;
    public static final int select_dialog_listview = 2131428331;
    /**
     * selected_disclosure_container is 2131428333 and settings_title is 2131428336; the inline
     * shortcut (2131428339) lies between settings_title and slider_fragment_container.
     */
    public static final int selected_disclosure_container;
    public static final int settings_title;
    public static final int shortcut = 2131428339;
    /**
     * slider_fragment_container is 2131428351, one below the inline slim (2131428352).
     */
    public static final int slider_fragment_container;
    public static final int slim = 2131428352;
    public static final int smallLabel = 2131428368;
    public static final int snackbar_action = 2131428369;
    public static final int snackbar_text = 2131428370;
    public static final int spacer = 2131428380;
    public static final int split_action_bar = 2131428383;
    public static final int spread = 2131428386;
    public static final int spread_inside = 2131428387;
    public static final int src_atop = 2131428389;
    public static final int src_in = 2131428390;
    public static final int src_over = 2131428391;
    public static final int standard = 2131428392;
    public static final int start = 2131428393;
    public static final int status_bar_latest_event_content = 2131428399;
    public static final int submenuarrow = 2131428404;
    public static final int submit_area = 2131428405;
    /**
     * switch_all_vendors is 2131428411, one below the inline switch_container (2131428412).
     */
    public static final int switch_all_vendors;
    public static final int switch_container = 2131428412;
    public static final int tabMode = 2131428415;
    /**
     * tab_partners and tab_use_data are 2131428416 and 2131428417, after the inline tabMode
     * (2131428415).
     */
    public static final int tab_partners;
    public static final int tab_use_data;
    public static final int tag_transition_group = 2131428430;
    public static final int text = 2131428439;
    public static final int text2 = 2131428440;
    public static final int textSpacerNoButtons = 2131428446;
    public static final int textSpacerNoTitle = 2131428447;
    /**
     * text_header_title is 2131428450 and the five text_view_ fields are 2131428453 to 2131428457,
     * all blank; the inline textinput_counter continues at 2131428458.
     */
    public static final int text_header_title;
    public static final int text_view_content;
    public static final int text_view_description;
    public static final int text_view_purposes;
    public static final int text_view_read_more;
    public static final int text_view_title;
    public static final int textinput_counter = 2131428458;
    public static final int textinput_error = 2131428459;
    public static final int time = 2131428463;
    public static final int title = 2131428469;
    public static final int titleDividerNoCustom = 2131428470;
    public static final int title_template = 2131428474;
    public static final int top = 2131428478;
    public static final int topPanel = 2131428482;
    public static final int touch_outside = 2131428484;
    public static final int transition_current_scene = 2131428487;
    public static final int transition_layout_save = 2131428488;
    public static final int transition_position = 2131428489;
    public static final int transition_scene_layoutid_cache = 2131428490;
    public static final int transition_transform = 2131428491;
    public static final int uniform = 2131428523;
    public static final int up = 2131428526;
    /**
     * The twenty-seven vendor_ blank finals, from vendor_additional_dataprocessing_list to
     * vendor_privacy_policy_disclaimer, take 2131428536 to 2131428562 in declaration order.
     */
    public static final int vendor_additional_dataprocessing_list;
    public static final int vendor_additional_dataprocessing_separator;
    public static final int vendor_additional_dataprocessing_title;
    public static final int vendor_consent_dataprocessing_header;
    public static final int vendor_consent_dataprocessing_list;
    public static final int vendor_consent_dataprocessing_switch;
    public static final int vendor_consent_dataprocessing_title;
    public static final int vendor_consent_separator;
    public static final int vendor_cookies_section_disclaimer;
    public static final int vendor_cookies_section_title;
    public static final int vendor_detail_recycler_view;
    public static final int vendor_device_storage_disclosures_list;
    public static final int vendor_device_storage_disclosures_loader;
    public static final int vendor_essential_purposes_list;
    public static final int vendor_essential_purposes_separator;
    public static final int vendor_essential_purposes_title;
    public static final int vendor_item_detail_indicator;
    public static final int vendor_item_leg_int_switch;
    public static final int vendor_item_switch;
    public static final int vendor_item_title;
    public static final int vendor_li_dataprocessing_header;
    public static final int vendor_li_dataprocessing_list;
    public static final int vendor_li_dataprocessing_switch;
    public static final int vendor_li_dataprocessing_title;
    public static final int vendor_li_separator;
    public static final int vendor_logo_bottom_bar;
    public static final int vendor_privacy_policy_disclaimer;
    /**
     * Inline at 2131428563; it splits the vendor_ run, which resumes with vendor_subtitle and
     * vendor_title at 2131428564 and 2131428565 before the inline vendor_top_bar at 2131428566.
     */
    public static final int vendor_scroll_view = 2131428563;
    public static final int vendor_subtitle;
    public static final int vendor_title;
    public static final int vendor_top_bar = 2131428566;
    public static final int vendors_bottom_bar = 2131428567;
    public static final int vendors_list_separator = 2131428568;
    /**
     * From vendors_bottom_bar (2131428567) to vendors_top_bar (2131428574) the forms alternate:
     * recycler_view, subtext, text and title are blank, and the rest are inline.
     */
    public static final int vendors_recycler_view;
    public static final int vendors_subtext;
    public static final int vendors_subtext_container = 2131428571;
    public static final int vendors_text;
    public static final int vendors_title;
    public static final int vendors_top_bar = 2131428574;
    /**
     * view_background and view_colored_background are 2131428584 and 2131428585, and
     * views_container is 2131428589; the inline view_offset_helper (2131428586) and visible
     * (2131428590) sit next to them.
     */
    public static final int view_background;
    public static final int view_colored_background;
    public static final int view_offset_helper = 2131428586;
    public static final int views_container;
    public static final int visible = 2131428590;
    public static final int wrap = 2131428601;
    public static final int wrap_content = 2131428602;
    /**
     * The eleven zxing_ fields are all inline and take 2131428667 to 2131428677 one apart, so none
     * of them depends on the static block.
     */
    public static final int zxing_back_button = 2131428667;
    public static final int zxing_barcode_scanner = 2131428668;
    public static final int zxing_barcode_surface = 2131428669;
    public static final int zxing_camera_error = 2131428670;
    public static final int zxing_decode = 2131428671;
    public static final int zxing_decode_failed = 2131428672;
    public static final int zxing_decode_succeeded = 2131428673;
    public static final int zxing_possible_result_points = 2131428674;
    public static final int zxing_prewiew_size_ready = 2131428675;
    public static final int zxing_status_view = 2131428676;
    public static final int zxing_viewfinder_view = 2131428677;

    static {
        // Runs once, when the first read of a blank-final field or an instantiation initializes
        // the class. It assigns each blank final exactly once, in the order the fields are
        // declared, and the values rise down the block.
        additional_data_processing = 2131427436;
        all_vendors_text_view = 2131427445;
        app_logo = 2131427450;
        app_title = 2131427451;
        // Java allows no second assignment to these fields, here or anywhere else, so a changed
        // value must replace its existing line.
        button_agree = 2131427553;
        button_consent = 2131427554;
        button_disagree = 2131427555;
        button_learn_more = 2131427556;
        button_learn_more_link = 2131427557;
        button_partners = 2131427558;
        button_preferences_close = 2131427559;
        button_privacy = 2131427560;
        button_read_more = 2131427561;
        button_save = 2131427562;
        button_vendors_link = 2131427563;
        checkbox_consent_status = 2131427589;
        checkbox_item_detail_button = 2131427590;
        checkbox_item_title = 2131427591;
        data_processing_description = 2131427652;
        data_processing_description_legal = 2131427653;
        data_processing_scroll_view = 2131427654;
        data_processing_title = 2131427655;
        design_bottom_sheet = 2131427672;
        disclosure_domain = 2131427686;
        disclosure_domain_title = 2131427687;
        disclosure_expiration = 2131427688;
        disclosure_expiration_title = 2131427689;
        disclosure_item_description = 2131427690;
        disclosure_item_detail_indicator = 2131427691;
        disclosure_item_title = 2131427692;
        disclosure_name = 2131427693;
        disclosure_name_title = 2131427694;
        disclosure_next = 2131427695;
        disclosure_previous = 2131427696;
        disclosure_purposes = 2131427697;
        disclosure_purposes_title = 2131427698;
        disclosure_title = 2131427699;
        disclosure_type = 2131427701;
        disclosure_type_title = 2131427702;
        divider = 2131427704;
        image_view_detail = 2131427919;
        item_title = 2131427950;
        left_arrow_image = 2131427973;
        legal_description = 2131427975;
        logo_bottom_bar = 2131427999;
        notice_fragment_container = 2131428094;
        // Every purpose_ assignment from here to purpose_title sets the value one higher than the
        // previous line, matching the eighteen-field run declared above.
        purpose_consent = 2131428154;
        purpose_consent_status = 2131428155;
        purpose_consent_title = 2131428156;
        purpose_description = 2131428157;
        purpose_description_legal = 2131428158;
        purpose_icon = 2131428159;
        purpose_item_consent_switch = 2131428160;
        purpose_item_detail_button = 2131428161;
        purpose_item_essential_text = 2131428162;
        purpose_item_leg_int_switch = 2131428163;
        purpose_item_switch = 2131428164;
        purpose_item_title = 2131428165;
        purpose_leg_int = 2131428166;
        purpose_leg_int_subtitle = 2131428167;
        purpose_leg_int_title = 2131428168;
        purpose_scroll_view = 2131428169;
        purpose_switches_separator = 2131428170;
        purpose_title = 2131428171;
        purposes_agree_disagree_bar = 2131428173;
        purposes_message = 2131428175;
        purposes_scroll_view = 2131428176;
        purposes_section_title = 2131428177;
        purposes_vendor_button = 2131428179;
        purposes_vendors_label = 2131428181;
        purposes_view = 2131428182;
        qr_image = 2131428183;
        qr_subtitle = 2131428184;
        qr_title = 2131428185;
        read_more_description = 2131428191;
        read_more_title = 2131428192;
        recycler_read_more = 2131428197;
        right_arrow_image = 2131428283;
        right_container = 2131428284;
        rm_switch_view_bkg = 2131428288;
        rm_switch_view_container = 2131428289;
        rm_switch_view_toggle = 2131428290;
        root_fragment_container = 2131428293;
        scroll_indicator_text = 2131428310;
        scroll_view = 2131428311;
        selected_disclosure_container = 2131428333;
        settings_title = 2131428336;
        slider_fragment_container = 2131428351;
        switch_all_vendors = 2131428411;
        tab_partners = 2131428416;
        tab_use_data = 2131428417;
        text_header_title = 2131428450;
        text_view_content = 2131428453;
        text_view_description = 2131428454;
        text_view_purposes = 2131428455;
        text_view_read_more = 2131428456;
        text_view_title = 2131428457;
        // The vendor_ assignments run one apart from 2131428536 to 2131428562, then skip
        // 2131428563, which the inline vendor_scroll_view holds.
        vendor_additional_dataprocessing_list = 2131428536;
        vendor_additional_dataprocessing_separator = 2131428537;
        vendor_additional_dataprocessing_title = 2131428538;
        vendor_consent_dataprocessing_header = 2131428539;
        vendor_consent_dataprocessing_list = 2131428540;
        vendor_consent_dataprocessing_switch = 2131428541;
        vendor_consent_dataprocessing_title = 2131428542;
        vendor_consent_separator = 2131428543;
        vendor_cookies_section_disclaimer = 2131428544;
        vendor_cookies_section_title = 2131428545;
        vendor_detail_recycler_view = 2131428546;
        vendor_device_storage_disclosures_list = 2131428547;
        vendor_device_storage_disclosures_loader = 2131428548;
        vendor_essential_purposes_list = 2131428549;
        vendor_essential_purposes_separator = 2131428550;
        vendor_essential_purposes_title = 2131428551;
        vendor_item_detail_indicator = 2131428552;
        vendor_item_leg_int_switch = 2131428553;
        vendor_item_switch = 2131428554;
        vendor_item_title = 2131428555;
        vendor_li_dataprocessing_header = 2131428556;
        vendor_li_dataprocessing_list = 2131428557;
        vendor_li_dataprocessing_switch = 2131428558;
        vendor_li_dataprocessing_title = 2131428559;
        vendor_li_separator = 2131428560;
        vendor_logo_bottom_bar = 2131428561;
        vendor_privacy_policy_disclaimer = 2131428562;
        vendor_subtitle = 2131428564;
        vendor_title = 2131428565;
        vendors_recycler_view = 2131428569;
        vendors_subtext = 2131428570;
        vendors_text = 2131428572;
        vendors_title = 2131428573;
        view_background = 2131428584;
        view_colored_background = 2131428585;
        // Last assignment; any blank-final field added above needs its own line in this block, or
        // compilation fails.
        views_container = 2131428589;
    }
}
