/*
 * Holds a flat table of named int constants that other code reads by name; the class has no
 * methods, mutable state or required call order. Most fields are compile-time constants, which the
 * Java compiler copies into every class that reads them, so a changed value only reaches a reader
 * once that reader is recompiled too. Eight fields starting with ad_ are blank finals filled in by
 * the static block at the bottom, so their values are loaded from this class at run time instead.
 * Lowercase names appear in code-point order with values that climb alongside them, while the
 * uppercase names sit last yet carry the smallest values.
 */
package ui.ids;

/**
 * All fields are static and final, so nothing here changes after class initialization; callers
 * only read values such as ViewIds.title. Apart from the eight blank finals, reading a field does
 * not trigger initialization of this class, because constant variables are resolved at compile
 * time.
 */
public final class ViewIds {
    /**
     * This is the smallest lowercase value, 2131427347. From here through
     * activity_chooser_view_content at 2131427400 the values rise by exactly one per field, giving
     * 54 consecutive numbers for 54 declarations with no gap.
     */
    public static final int accelerate = 2131427347;

    public static final int accessibility_action_clickable_span = 2131427348;

    /**
     * The 32 numbered custom actions, _0 through _31, take 2131427349 through 2131427380. They are
     * ordered by their names as text, not by the number in the name, so _10 (2131427351) directly
     * follows _1 (2131427350).
     */
    public static final int accessibility_custom_action_0 = 2131427349;

    public static final int accessibility_custom_action_1 = 2131427350;

    /**
     * Because the order is textual, the value of action n cannot be computed as _0 plus n. For
     * example, 2131427349 + 5 = 2131427354 is the value of _13, not _5, which is 2131427376.
     */
    public static final int accessibility_custom_action_10 = 2131427351;

    public static final int accessibility_custom_action_11 = 2131427352;

    public static final int accessibility_custom_action_12 = 2131427353;

    public static final int accessibility_custom_action_13 = 2131427354;

    public static final int accessibility_custom_action_14 = 2131427355;

    public static final int accessibility_custom_action_15 = 2131427356;

    public static final int accessibility_custom_action_16 = 2131427357;

    public static final int accessibility_custom_action_17 = 2131427358;

    public static final int accessibility_custom_action_18 = 2131427359;

    public static final int accessibility_custom_action_19 = 2131427360;

    /**
     * Holds 2131427361. It comes right after _19 (2131427360), because the text "2" sorts after
     * every name that starts with "1". The same pattern places _3 after _29 and _4 after _31.
     */
    public static final int accessibility_custom_action_2 = 2131427361;

    public static final int accessibility_custom_action_20 = 2131427362;

    public static final int accessibility_custom_action_21 = 2131427363;

    public static final int accessibility_custom_action_22 = 2131427364;

    public static final int accessibility_custom_action_23 = 2131427365;

    public static final int accessibility_custom_action_24 = 2131427366;

    public static final int accessibility_custom_action_25 = 2131427367;

    public static final int accessibility_custom_action_26 = 2131427368;

    public static final int accessibility_custom_action_27 = 2131427369;

    public static final int accessibility_custom_action_28 = 2131427370;

    public static final int accessibility_custom_action_29 = 2131427371;

    public static final int accessibility_custom_action_3 = 2131427372;

    /**
     * Only _30 and _31 follow _3, so the block then continues with _4 through _9 at 2131427375
     * through 2131427380.
     */
    public static final int accessibility_custom_action_30 = 2131427373;

    public static final int accessibility_custom_action_31 = 2131427374;

    public static final int accessibility_custom_action_4 = 2131427375;

    public static final int accessibility_custom_action_5 = 2131427376;

    public static final int accessibility_custom_action_6 = 2131427377;

    public static final int accessibility_custom_action_7 = 2131427378;

    public static final int accessibility_custom_action_8 = 2131427379;

    /**
     * Holds the last numbered value, 2131427380, which confirms that the 32 names fill exactly 32
     * adjacent numbers.
     */
    public static final int accessibility_custom_action_9 = 2131427380;

    /**
     * This name sorts after every accessibility_ name because "acti" follows "acce". It also sorts
     * ahead of action_bar because the digit 0 has a lower code point than the underscore.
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

    /**
     * Holds 2131427398, one below actions at 2131427399. The underscore (0x5F) sorts before a
     * lowercase s, so names with a separating underscore precede the longer plain word.
     */
    public static final int action_text = 2131427398;

    public static final int actions = 2131427399;

    public static final int activity_chooser_view_content = 2131427400;

    /**
     * The value jumps from 2131427400 to 2131427416, so the fifteen values between them do not
     * appear in this class. Code must not assume that these numbers form one unbroken range.
     */
    public static final int ad = 2131427416;

    public static final int adIndicatorIV = 2131427417;

    public static final int adIndicatorRL = 2131427418;

    /**
     * One of the eight blank finals. It has no initializer here, and the static block gives it
     * 2131427419. Unlike the neighbouring constants, it is not a constant expression, so it cannot
     * serve as a switch case label or an annotation element value.
     */
    public static final int ad_app_icon;

    public static final int ad_body;

    public static final int ad_call_to_action;

    /**
     * This compile-time constant is 2131427422. It falls between ad_call_to_action (2131427421)
     * and ad_headline (2131427424), so the blank finals and the constants share one ordering.
     * Together, ad through ad_text cover 2131427416 to 2131427432 with no gap.
     */
    public static final int ad_controls_view = 2131427422;

    public static final int ad_external_link = 2131427423;

    public static final int ad_headline;

    public static final int ad_launch = 2131427425;

    /**
     * Assigned 2131427426 in the static block, which fills the hole between ad_launch (2131427425)
     * and ad_remaining (2131427428) alongside ad_price at 2131427427.
     */
    public static final int ad_media;

    public static final int ad_price;

    public static final int ad_remaining = 2131427428;

    public static final int ad_skip_time = 2131427429;

    public static final int ad_stars;

    public static final int ad_store;

    public static final int ad_text = 2131427432;

    public static final int adaptive = 2131427433;

    /**
     * Holds 2131427434. The next field holds 2131427436, so 2131427435 is absent from this class.
     */
    public static final int add = 2131427434;

    public static final int additional_data_processing = 2131427436;

    public static final int adjust_height = 2131427437;

    public static final int adjust_width = 2131427438;

    public static final int age = 2131427439;

    public static final int album = 2131427440;

    public static final int alertTitle = 2131427441;

    public static final int aligned = 2131427442;

    public static final int all_vendors_container = 2131427444;

    public static final int all_vendors_text_view = 2131427445;

    public static final int always = 2131427446;

    public static final int android = 2131427447;

    public static final int animateToEnd = 2131427448;

    public static final int animateToStart = 2131427449;

    public static final int app_logo = 2131427450;

    public static final int app_title = 2131427451;

    /**
     * Holds 2131427458, six above app_title at 2131427451. Gaps like this one occur throughout the
     * listing, so the position of a field in the file does not give its value.
     */
    public static final int artist = 2131427458;

    public static final int asConfigured = 2131427459;

    public static final int async = 2131427460;

    public static final int auto = 2131427464;

    public static final int autoComplete = 2131427465;

    public static final int autoCompleteToEnd = 2131427466;

    public static final int autoCompleteToStart = 2131427467;

    public static final int bannerId = 2131427479;

    /**
     * These three names order as text, with "300" before "320" before "728", and take 2131427489
     * through 2131427491. The similarly named size_ and height_ fields further down have separate
     * values, so a name that looks alike does not mean the same number.
     */
    public static final int banner_300x250 = 2131427489;

    public static final int banner_320x50 = 2131427490;

    public static final int banner_728x90 = 2131427491;

    public static final int banner_ad_view_container = 2131427492;

    public static final int banner_control_button = 2131427493;

    public static final int banner_control_view = 2131427494;

    public static final int banner_label = 2131427495;

    public static final int barrier = 2131427496;

    public static final int baseline = 2131427498;

    public static final int basic_controls = 2131427499;

    public static final int blocking = 2131427508;

    public static final int body = 2131427509;

    public static final int body_container = 2131427510;

    public static final int bottom = 2131427511;

    public static final int bottomButtonsContainer = 2131427513;

    public static final int bottom_bar_background = 2131427516;

    public static final int bottom_bar_left = 2131427517;

    public static final int bounce = 2131427519;

    public static final int browser_actions_header_text = 2131427521;

    public static final int browser_actions_menu_item_icon = 2131427522;

    public static final int browser_actions_menu_item_text = 2131427523;

    public static final int browser_actions_menu_items = 2131427524;

    public static final int browser_actions_menu_view = 2131427525;

    public static final int btnBackward = 2131427526;

    public static final int btnClose = 2131427528;

    public static final int btnForward = 2131427531;

    public static final int btnLayoutBottom = 2131427533;

    public static final int btnLayoutTop = 2131427534;

    public static final int btnOpenExternal = 2131427537;

    public static final int btnRefresh = 2131427538;

    public static final int btn_watch_again = 2131427544;

    public static final int buttonPanel = 2131427549;

    /**
     * The eleven button_ fields run from 2131427553 to 2131427563 without a gap. They are ordered
     * by the text after the prefix, from "agree" to "vendors_link".
     */
    public static final int button_agree = 2131427553;

    public static final int button_consent = 2131427554;

    public static final int button_disagree = 2131427555;

    public static final int button_learn_more = 2131427556;

    public static final int button_learn_more_link = 2131427557;

    public static final int button_partners = 2131427558;

    public static final int button_preferences_close = 2131427559;

    public static final int button_privacy = 2131427560;

    public static final int button_read_more = 2131427561;

    public static final int button_save = 2131427562;

    public static final int button_vendors_link = 2131427563;

    public static final int call_to_action = 2131427568;

    public static final int cancel_action = 2131427569;

    public static final int center = 2131427580;

    public static final int center_view = 2131427583;

    public static final int center_view_background = 2131427584;

    public static final int chain = 2131427585;

    public static final int chains = 2131427586;

    public static final int check = 2131427587;

    public static final int checkbox = 2131427588;

    public static final int checkbox_consent_status = 2131427589;

    public static final int checkbox_item_detail_button = 2131427590;

    public static final int checkbox_item_title = 2131427591;

    /**
     * Holds 2131427592, and chronometer follows at 2131427596, so three values are absent between
     * these two neighbours.
     */
    public static final int checked = 2131427592;

    public static final int chronometer = 2131427596;

    public static final int close = 2131427600;

    public static final int closeView = 2131427602;

    public static final int consent_tv_purpose_container = 2131427612;

    public static final int container = 2131427615;

    /**
     * Holds 2131427629, thirteen above container at 2131427615. That value was not predictable
     * from the names alone.
     */
    public static final int content = 2131427629;

    public static final int contentPanel = 2131427630;

    public static final int coordinator = 2131427631;

    public static final int cos = 2131427632;

    public static final int count_down = 2131427633;

    public static final int custom = 2131427643;

    public static final int customPanel = 2131427645;

    public static final int dark = 2131427651;

    public static final int data_processing_description = 2131427652;

    public static final int data_processing_description_legal = 2131427653;

    public static final int data_processing_scroll_view = 2131427654;

    public static final int data_processing_title = 2131427655;

    public static final int data_processing_top_bar = 2131427656;

    public static final int decelerate = 2131427661;

    public static final int decelerateAndComplete = 2131427662;

    public static final int decor_content_parent = 2131427663;

    public static final int default_activity_button = 2131427664;

    public static final int deltaRelative = 2131427668;

    public static final int design_bottom_sheet = 2131427672;

    public static final int design_menu_item_action_area = 2131427673;

    public static final int design_menu_item_action_area_stub = 2131427674;

    public static final int design_menu_item_text = 2131427675;

    public static final int design_navigation_view = 2131427676;

    public static final int detailImageView = 2131427677;

    public static final int dialog_button = 2131427679;

    public static final int dimensions = 2131427680;

    public static final int direct = 2131427681;

    /**
     * The eighteen disclosure_ fields, from here through disclosure_type_title, hold 2131427685
     * through 2131427702 with one value per field and no holes.
     */
    public static final int disclosure_bottom_bar = 2131427685;

    public static final int disclosure_domain = 2131427686;

    public static final int disclosure_domain_title = 2131427687;

    public static final int disclosure_expiration = 2131427688;

    public static final int disclosure_expiration_title = 2131427689;

    public static final int disclosure_item_description = 2131427690;

    public static final int disclosure_item_detail_indicator = 2131427691;

    public static final int disclosure_item_title = 2131427692;

    public static final int disclosure_name = 2131427693;

    public static final int disclosure_name_title = 2131427694;

    public static final int disclosure_next = 2131427695;

    public static final int disclosure_previous = 2131427696;

    public static final int disclosure_purposes = 2131427697;

    public static final int disclosure_purposes_title = 2131427698;

    public static final int disclosure_title = 2131427699;

    public static final int disclosure_top_bar = 2131427700;

    public static final int disclosure_type = 2131427701;

    public static final int disclosure_type_title = 2131427702;

    public static final int divider = 2131427704;

    public static final int domain = 2131427705;

    public static final int dragDown = 2131427708;

    public static final int dragEnd = 2131427709;

    public static final int dragLeft = 2131427710;

    public static final int dragRight = 2131427711;

    public static final int dragStart = 2131427712;

    public static final int dragUp = 2131427713;

    public static final int easeIn = 2131427715;

    public static final int easeInOut = 2131427716;

    public static final int easeOut = 2131427717;

    public static final int edit_query = 2131427718;

    public static final int embedded_transport_controls = 2131427719;

    public static final int end = 2131427720;

    public static final int endCardLayout = 2131427721;

    public static final int endCardView = 2131427722;

    public static final int end_padder = 2131427723;

    /**
     * Twenty-four fields with this prefix run from 2131427729 through 2131427752 without a gap,
     * ending at exo_vr.
     */
    public static final int exo_ad_overlay = 2131427729;

    public static final int exo_artwork = 2131427730;

    public static final int exo_buffering = 2131427731;

    public static final int exo_content_frame = 2131427732;

    public static final int exo_controller = 2131427733;

    public static final int exo_controller_placeholder = 2131427734;

    public static final int exo_duration = 2131427735;

    public static final int exo_error_message = 2131427736;

    public static final int exo_ffwd = 2131427737;

    public static final int exo_next = 2131427738;

    public static final int exo_overlay = 2131427739;

    public static final int exo_pause = 2131427740;

    public static final int exo_play = 2131427741;

    public static final int exo_position = 2131427742;

    public static final int exo_prev = 2131427743;

    public static final int exo_progress = 2131427744;

    public static final int exo_progress_placeholder = 2131427745;

    public static final int exo_repeat_toggle = 2131427746;

    public static final int exo_rew = 2131427747;

    public static final int exo_shuffle = 2131427748;

    public static final int exo_shutter = 2131427749;

    public static final int exo_subtitles = 2131427750;

    public static final int exo_track_selection_view = 2131427751;

    public static final int exo_vr = 2131427752;

    public static final int expand_activities_button = 2131427753;

    public static final int expanded_menu = 2131427754;

    public static final int extra_controls = 2131427755;

    public static final int female = 2131427759;

    public static final int ffwd = 2131427760;

    public static final int fill = 2131427762;

    public static final int filled = 2131427768;

    public static final int fit = 2131427778;

    public static final int fixed = 2131427780;

    public static final int fixed_height = 2131427781;

    public static final int fixed_width = 2131427782;

    public static final int flip = 2131427783;

    public static final int forever = 2131427786;

    public static final int fragment_container_view_tag = 2131427789;

    public static final int full_transport_controls = 2131427792;

    public static final int fullscreen = 2131427793;

    /**
     * Holds 2131427810, while gone holds 2131427860. This gap of forty-nine absent values is one
     * of the widest in the lowercase run.
     */
    public static final int ghost_view = 2131427810;

    public static final int gone = 2131427860;

    public static final int group_divider = 2131427863;

    /**
     * The suffixes order as text, so height_250 (2131427869) and height_280 (2131427870) come
     * before height_50 (2131427871) and height_90 (2131427872). This is not numeric order, so the
     * values cannot be looked up by comparing the sizes in the names.
     */
    public static final int height_250 = 2131427869;

    public static final int height_280 = 2131427870;

    public static final int height_50 = 2131427871;

    public static final int height_90 = 2131427872;

    public static final int home = 2131427879;

    public static final int honorRequest = 2131427881;

    /**
     * Sixteen ia_ fields hold 2131427887 through 2131427902 consecutively. Those with the ia_iv_
     * stem precede those with the ia_tv_ stem because "i" sorts before "t".
     */
    public static final int ia_ad_content = 2131427887;

    public static final int ia_b_end_card_call_to_action = 2131427888;

    public static final int ia_buffering_overlay = 2131427889;

    public static final int ia_default_endcard_video_overlay = 2131427890;

    public static final int ia_endcard_video_overlay = 2131427891;

    public static final int ia_iv_close_button = 2131427892;

    public static final int ia_iv_expand_collapse_button = 2131427893;

    public static final int ia_iv_last_frame = 2131427894;

    public static final int ia_iv_mute_button = 2131427895;

    public static final int ia_iv_play_button = 2131427896;

    public static final int ia_paused_video_overlay = 2131427897;

    public static final int ia_texture_view_host = 2131427898;

    public static final int ia_tv_call_to_action = 2131427899;

    public static final int ia_tv_remaining_time = 2131427900;

    public static final int ia_tv_skip = 2131427901;

    public static final int ia_video_progressbar = 2131427902;

    public static final int ic_context_icon = 2131427903;

    public static final int icon = 2131427904;

    public static final int icon_group = 2131427906;

    public static final int icon_only = 2131427907;

    public static final int ignore = 2131427909;

    public static final int ignoreRequest = 2131427910;

    public static final int image = 2131427911;

    public static final int imageView = 2131427914;

    public static final int image_view_detail = 2131427919;

    public static final int info = 2131427921;

    public static final int inn_texture_view = 2131427923;

    public static final int inner_parent_layout = 2131427926;

    /**
     * Eight fields sharing this stem take 2131427927 through 2131427934. The endcard_ names sort
     * before webview_ for the same textual reason.
     */
    public static final int inneractive_vast_endcard_gif = 2131427927;

    public static final int inneractive_vast_endcard_html = 2131427928;

    public static final int inneractive_vast_endcard_iframe = 2131427929;

    public static final int inneractive_vast_endcard_static = 2131427930;

    public static final int inneractive_webview_internal_browser = 2131427931;

    public static final int inneractive_webview_mraid = 2131427932;

    public static final int inneractive_webview_vast_endcard = 2131427933;

    public static final int inneractive_webview_vast_vpaid = 2131427934;

    public static final int instream_click = 2131427938;

    public static final int instream_label = 2131427939;

    public static final int instream_mute = 2131427940;

    public static final int instream_progress_display_view = 2131427941;

    public static final int instream_skip = 2131427942;

    public static final int inter_container = 2131427943;

    public static final int interstitial_control_button = 2131427944;

    public static final int interstitial_control_view = 2131427945;

    public static final int invisible = 2131427946;

    public static final int italic = 2131427947;

    public static final int item_title = 2131427950;

    public static final int item_touch_helper_previous_elevation = 2131427951;

    public static final int iv_close_interstitial = 2131427963;

    public static final int jumpToEnd = 2131427964;

    public static final int jumpToStart = 2131427965;

    public static final int labeled = 2131427967;

    public static final int large = 2131427968;

    public static final int largeLabel = 2131427969;

    public static final int layout = 2131427970;

    public static final int lblCountdown = 2131427971;

    public static final int left = 2131427972;

    public static final int left_arrow_image = 2131427973;

    public static final int left_container = 2131427974;

    public static final int legal_description = 2131427975;

    public static final int light = 2131427979;

    /**
     * Holds 2131427981, and line3 directly follows at 2131427982. These adjacent values sit next
     * to each other regardless of the digits in the names.
     */
    public static final int line1 = 2131427981;

    public static final int line3 = 2131427982;

    public static final int linear = 2131427983;

    public static final int listMode = 2131427984;

    public static final int listView = 2131427985;

    public static final int list_item = 2131427986;

    public static final int ll_call_to_action = 2131427996;

    public static final int logo_bottom_bar = 2131427999;

    public static final int ltr = 2131428000;

    public static final int lytCallToAction = 2131428001;

    public static final int lytCountdown = 2131428002;

    public static final int main_text = 2131428005;

    public static final int male = 2131428006;

    public static final int masked = 2131428007;

    public static final int match_view = 2131428010;

    public static final int media = 2131428011;

    public static final int media_actions = 2131428012;

    public static final int media_container = 2131428013;

    public static final int message = 2131428014;

    public static final int middle = 2131428018;

    public static final int mini = 2131428023;

    public static final int minimal_fullscreen = 2131428024;

    public static final int minimal_fullscreen_view = 2131428025;

    public static final int minimal_transport_controls = 2131428026;

    public static final int motion_base = 2131428036;

    public static final int mraid_close_indicator = 2131428037;

    public static final int mraid_video_view = 2131428038;

    public static final int mrec_ad_view_container = 2131428039;

    public static final int mrec_control_button = 2131428040;

    public static final int mrec_control_view = 2131428041;

    public static final int mtrl_child_content_container = 2131428051;

    public static final int mtrl_internal_children_alpha_tag = 2131428052;

    public static final int multiply = 2131428062;

    public static final int muteView = 2131428063;

    public static final int native_ad_content_linear_layout = 2131428065;

    public static final int native_body_text_view = 2131428066;

    public static final int native_cta_button = 2131428067;

    public static final int native_icon_and_text_layout = 2131428068;

    public static final int native_icon_image_view = 2131428069;

    public static final int native_icon_view = 2131428070;

    public static final int native_leader_icon_and_text_layout = 2131428071;

    public static final int native_media_content_view = 2131428072;

    public static final int native_title_text_view = 2131428073;

    /**
     * The twelve nativeads_ fields, 2131428074 through 2131428085, come after the native_ fields.
     * The underscore after "native" sorts before the letter a.
     */
    public static final int nativeads_ad_view = 2131428074;

    public static final int nativeads_advertising = 2131428075;

    public static final int nativeads_age_restrictions = 2131428076;

    public static final int nativeads_call_to_action = 2131428077;

    public static final int nativeads_description = 2131428078;

    public static final int nativeads_disclaimer = 2131428079;

    public static final int nativeads_domain = 2131428080;

    public static final int nativeads_icon = 2131428081;

    public static final int nativeads_media_view = 2131428082;

    public static final int nativeads_rating = 2131428083;

    public static final int nativeads_title = 2131428084;

    public static final int nativeads_votes = 2131428085;

    public static final int navigation_header_container = 2131428087;

    public static final int never = 2131428088;

    public static final int next = 2131428090;

    public static final int none = 2131428092;

    public static final int normal = 2131428093;

    public static final int notice_fragment_container = 2131428094;

    public static final int notification_background = 2131428098;

    public static final int notification_main_column = 2131428099;

    public static final int notification_main_column_container = 2131428100;

    public static final int off = 2131428101;

    public static final int on = 2131428102;

    public static final int options_view = 2131428106;

    public static final int other = 2131428107;

    public static final int outline = 2131428108;

    public static final int overflow_hide = 2131428109;

    public static final int overflow_show = 2131428110;

    public static final int packed = 2131428112;

    public static final int parallax = 2131428122;

    public static final int parent = 2131428123;

    public static final int parentPanel = 2131428124;

    public static final int parentRelative = 2131428125;

    public static final int parent_matrix = 2131428126;

    public static final int path = 2131428128;

    public static final int pathRelative = 2131428129;

    public static final int pause = 2131428130;

    public static final int percent = 2131428132;

    public static final int pin = 2131428133;

    public static final int position = 2131428137;

    public static final int postLayout = 2131428138;

    public static final int prev = 2131428141;

    public static final int price = 2131428144;

    public static final int progress = 2131428146;

    /**
     * Holds 2131428147, and progress_bar holds 2131428151. The two names differ only in case and
     * underscore, yet they are distinct fields with distinct values, so choosing the wrong
     * spelling silently yields a different number.
     */
    public static final int progressBar = 2131428147;

    public static final int progress_bar = 2131428151;

    public static final int progress_circular = 2131428152;

    public static final int progress_horizontal = 2131428153;

    /**
     * Twenty-nine fields, from purpose_consent to purposes_view, hold 2131428154 through
     * 2131428182 with no gap. Every purpose_ name precedes every purposes_ name because the
     * underscore sorts before s.
     */
    public static final int purpose_consent = 2131428154;

    public static final int purpose_consent_status = 2131428155;

    public static final int purpose_consent_title = 2131428156;

    public static final int purpose_description = 2131428157;

    public static final int purpose_description_legal = 2131428158;

    public static final int purpose_icon = 2131428159;

    public static final int purpose_item_consent_switch = 2131428160;

    public static final int purpose_item_detail_button = 2131428161;

    public static final int purpose_item_essential_text = 2131428162;

    public static final int purpose_item_leg_int_switch = 2131428163;

    public static final int purpose_item_switch = 2131428164;

    public static final int purpose_item_title = 2131428165;

    public static final int purpose_leg_int = 2131428166;

    public static final int purpose_leg_int_subtitle = 2131428167;

    public static final int purpose_leg_int_title = 2131428168;

    public static final int purpose_scroll_view = 2131428169;

    public static final int purpose_switches_separator = 2131428170;

    public static final int purpose_title = 2131428171;

    public static final int purpose_top_bar = 2131428172;

    public static final int purposes_agree_disagree_bar = 2131428173;

    public static final int purposes_bottom_bar = 2131428174;

    public static final int purposes_message = 2131428175;

    public static final int purposes_scroll_view = 2131428176;

    public static final int purposes_section_title = 2131428177;

    public static final int purposes_top_bar = 2131428178;

    public static final int purposes_vendor_button = 2131428179;

    public static final int purposes_vendors_goto_indicator = 2131428180;

    public static final int purposes_vendors_label = 2131428181;

    public static final int purposes_view = 2131428182;

    public static final int qr_image = 2131428183;

    public static final int qr_subtitle = 2131428184;

    public static final int qr_title = 2131428185;

    public static final int radio = 2131428186;

    public static final int rating = 2131428188;

    public static final int rating_container = 2131428189;

    public static final int read_more_description = 2131428191;

    public static final int read_more_title = 2131428192;

    public static final int rectangles = 2131428195;

    public static final int recycler_read_more = 2131428197;

    /**
     * Holds 2131428198, while reverseSawtooth holds 2131428275, so seventy-six values between them
     * are absent. This is the largest gap inside the lowercase run.
     */
    public static final int replayView = 2131428198;

    public static final int reverseSawtooth = 2131428275;

    public static final int review_count = 2131428276;

    public static final int rew = 2131428277;

    public static final int rewarded_control_button = 2131428278;

    public static final int rewarded_control_view = 2131428279;

    public static final int rewarded_interstitial_control_button = 2131428280;

    public static final int rewarded_interstitial_control_view = 2131428281;

    public static final int right = 2131428282;

    public static final int right_arrow_image = 2131428283;

    public static final int right_container = 2131428284;

    public static final int right_icon = 2131428285;

    public static final int right_side = 2131428286;

    public static final int rl_count_down = 2131428287;

    public static final int rm_switch_view_bkg = 2131428288;

    public static final int rm_switch_view_container = 2131428289;

    public static final int rm_switch_view_toggle = 2131428290;

    public static final int root_container = 2131428292;

    public static final int root_fragment_container = 2131428293;

    public static final int rtl = 2131428295;

    public static final int save_non_transition_alpha = 2131428301;

    public static final int sawtooth = 2131428303;

    public static final int screen = 2131428305;

    /**
     * The capital D and U in these two names sort before the lowercase v of scrollView, and
     * scrollView (2131428309) precedes scroll_indicator_text (2131428310) and scroll_view
     * (2131428311) because V sorts before the underscore.
     */
    public static final int scrollIndicatorDown = 2131428307;

    public static final int scrollIndicatorUp = 2131428308;

    public static final int scrollView = 2131428309;

    public static final int scroll_indicator_text = 2131428310;

    public static final int scroll_view = 2131428311;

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

    public static final int selected = 2131428332;

    public static final int selected_disclosure_container = 2131428333;

    public static final int settings = 2131428334;

    public static final int settings_title = 2131428336;

    public static final int shortcut = 2131428339;

    public static final int sin = 2131428343;

    /**
     * These names order as text, exactly like height_ and banner_. The three values, 2131428344
     * through 2131428346, are unrelated to the values of the banner_ fields with similar digits.
     */
    public static final int size_300_250 = 2131428344;

    public static final int size_320_50 = 2131428345;

    public static final int size_728_90 = 2131428346;

    public static final int skipView = 2131428348;

    public static final int slider_fragment_container = 2131428351;

    public static final int slim = 2131428352;

    /**
     * Fifteen fields sharing this prefix take 2131428353 through 2131428367 consecutively, ending
     * at the watermark field.
     */
    public static final int smaato_sdk_core_progress_view_id = 2131428353;

    public static final int smaato_sdk_interstitial_close = 2131428354;

    public static final int smaato_sdk_interstitial_content = 2131428355;

    public static final int smaato_sdk_rewarded_ads_close = 2131428356;

    public static final int smaato_sdk_rewarded_ads_content = 2131428357;

    public static final int smaato_sdk_video_companion_view_id = 2131428358;

    public static final int smaato_sdk_video_icon_view_id = 2131428359;

    public static final int smaato_sdk_video_mute_button = 2131428360;

    public static final int smaato_sdk_video_player_layout = 2131428361;

    public static final int smaato_sdk_video_player_surface_layout = 2131428362;

    public static final int smaato_sdk_video_skip_button = 2131428363;

    public static final int smaato_sdk_video_surface_holder_view_id = 2131428364;

    public static final int smaato_sdk_video_video_player_view_id = 2131428365;

    public static final int smaato_sdk_video_video_progress = 2131428366;

    public static final int smaato_sdk_video_watermark_button_id = 2131428367;

    public static final int smallLabel = 2131428368;

    public static final int snackbar_action = 2131428369;

    public static final int snackbar_text = 2131428370;

    public static final int spacer = 2131428380;

    public static final int spherical_gl_surface_view = 2131428381;

    public static final int spline = 2131428382;

    public static final int split_action_bar = 2131428383;

    public static final int sponsored = 2131428384;

    public static final int sponsored_container = 2131428385;

    public static final int spread = 2131428386;

    public static final int spread_inside = 2131428387;

    public static final int square = 2131428388;

    public static final int src_atop = 2131428389;

    public static final int src_in = 2131428390;

    public static final int src_over = 2131428391;

    /**
     * Holds 2131428392. Java identifiers are case-sensitive, so this field and STANDARD near the
     * end coexist with different values: 2131428392 here and 2131427343 there.
     */
    public static final int standard = 2131428392;

    /**
     * Holds 2131428393. startHorizontal and startVertical follow at 2131428394 and 2131428395,
     * since the shorter name precedes its extensions and H sorts before V.
     */
    public static final int start = 2131428393;

    public static final int startHorizontal = 2131428394;

    public static final int startVertical = 2131428395;

    public static final int staticLayout = 2131428396;

    public static final int staticPostLayout = 2131428397;

    public static final int status_bar_latest_event_content = 2131428399;

    public static final int stop = 2131428400;

    public static final int store_container = 2131428401;

    public static final int stretch = 2131428402;

    public static final int sub_text = 2131428403;

    public static final int submenuarrow = 2131428404;

    public static final int submit_area = 2131428405;

    public static final int subtitle = 2131428406;

    /**
     * The camel and underscore spellings again resolve to different values: surfaceView is
     * 2131428409 and surface_view is 2131428410. The same holds for textureView and texture_view
     * below.
     */
    public static final int surfaceView = 2131428409;

    public static final int surface_view = 2131428410;

    public static final int switch_all_vendors = 2131428411;

    public static final int switch_container = 2131428412;

    public static final int tabMode = 2131428415;

    public static final int tab_partners = 2131428416;

    public static final int tab_use_data = 2131428417;

    /**
     * Thirteen tag_ fields hold 2131428421 through 2131428433 without a gap. text then jumps to
     * 2131428439, so five values are absent before it.
     */
    public static final int tag_accessibility_actions = 2131428421;

    public static final int tag_accessibility_clickable_spans = 2131428422;

    public static final int tag_accessibility_heading = 2131428423;

    public static final int tag_accessibility_pane_title = 2131428424;

    public static final int tag_on_apply_window_listener = 2131428425;

    public static final int tag_on_receive_content_listener = 2131428426;

    public static final int tag_on_receive_content_mime_types = 2131428427;

    public static final int tag_screen_reader_focusable = 2131428428;

    public static final int tag_state_description = 2131428429;

    public static final int tag_transition_group = 2131428430;

    public static final int tag_unhandled_key_event_manager = 2131428431;

    public static final int tag_unhandled_key_listeners = 2131428432;

    public static final int tag_window_insets_animation_callback = 2131428433;

    public static final int text = 2131428439;

    public static final int text2 = 2131428440;

    public static final int textSpacerNoButtons = 2131428446;

    public static final int textSpacerNoTitle = 2131428447;

    public static final int text_container = 2131428449;

    public static final int text_header_title = 2131428450;

    public static final int text_view_content = 2131428453;

    public static final int text_view_description = 2131428454;

    public static final int text_view_purposes = 2131428455;

    public static final int text_view_read_more = 2131428456;

    public static final int text_view_title = 2131428457;

    public static final int textinput_counter = 2131428458;

    public static final int textinput_error = 2131428459;

    public static final int textinput_helper_text = 2131428460;

    /**
     * Holds 2131428461, one below texture_view at 2131428462. Capital V sorts before the
     * underscore, so the camel-case form comes first.
     */
    public static final int textureView = 2131428461;

    public static final int texture_view = 2131428462;

    public static final int time = 2131428463;

    public static final int time_current = 2131428464;

    public static final int time_end = 2131428465;

    public static final int time_interpunct = 2131428466;

    public static final int title = 2131428469;

    public static final int titleDividerNoCustom = 2131428470;

    public static final int title_bar = 2131428471;

    public static final int title_bar_left = 2131428472;

    public static final int title_bar_right = 2131428473;

    public static final int title_template = 2131428474;

    public static final int title_text = 2131428475;

    public static final int top = 2131428478;

    public static final int topPanel = 2131428482;

    public static final int touch_outside = 2131428484;

    public static final int transition_current_scene = 2131428487;

    public static final int transition_layout_save = 2131428488;

    public static final int transition_position = 2131428489;

    public static final int transition_scene_layoutid_cache = 2131428490;

    public static final int transition_transform = 2131428491;

    public static final int triangle = 2131428493;

    public static final int tvHostname = 2131428502;

    public static final int tv_context_text = 2131428520;

    public static final int unchecked = 2131428521;

    public static final int unified_ad_view = 2131428522;

    public static final int uniform = 2131428523;

    public static final int unlabeled = 2131428525;

    public static final int up = 2131428526;

    public static final int vas_vast_adchoices_button = 2131428533;

    public static final int vas_vast_video_control_buttons = 2131428534;

    public static final int vas_vast_video_view = 2131428535;

    /**
     * Thirty-nine fields, from here through vendors_top_bar, run from 2131428536 to 2131428574
     * with no gap. All vendor_ names precede vendors_ names.
     */
    public static final int vendor_additional_dataprocessing_list = 2131428536;

    public static final int vendor_additional_dataprocessing_separator = 2131428537;

    public static final int vendor_additional_dataprocessing_title = 2131428538;

    public static final int vendor_consent_dataprocessing_header = 2131428539;

    public static final int vendor_consent_dataprocessing_list = 2131428540;

    public static final int vendor_consent_dataprocessing_switch = 2131428541;

    public static final int vendor_consent_dataprocessing_title = 2131428542;

    public static final int vendor_consent_separator = 2131428543;

    public static final int vendor_cookies_section_disclaimer = 2131428544;

    public static final int vendor_cookies_section_title = 2131428545;

    public static final int vendor_detail_recycler_view = 2131428546;

    public static final int vendor_device_storage_disclosures_list = 2131428547;

    public static final int vendor_device_storage_disclosures_loader = 2131428548;

    public static final int vendor_essential_purposes_list = 2131428549;

    public static final int vendor_essential_purposes_separator = 2131428550;

    public static final int vendor_essential_purposes_title = 2131428551;

    public static final int vendor_item_detail_indicator = 2131428552;

    public static final int vendor_item_leg_int_switch = 2131428553;

    public static final int vendor_item_switch = 2131428554;

    public static final int vendor_item_title = 2131428555;

    public static final int vendor_li_dataprocessing_header = 2131428556;

    public static final int vendor_li_dataprocessing_list = 2131428557;

    public static final int vendor_li_dataprocessing_switch = 2131428558;

    public static final int vendor_li_dataprocessing_title = 2131428559;

    public static final int vendor_li_separator = 2131428560;

    public static final int vendor_logo_bottom_bar = 2131428561;

    public static final int vendor_privacy_policy_disclaimer = 2131428562;

    public static final int vendor_scroll_view = 2131428563;

    public static final int vendor_subtitle = 2131428564;

    public static final int vendor_title = 2131428565;

    public static final int vendor_top_bar = 2131428566;

    public static final int vendors_bottom_bar = 2131428567;

    public static final int vendors_list_separator = 2131428568;

    public static final int vendors_recycler_view = 2131428569;

    public static final int vendors_subtext = 2131428570;

    public static final int vendors_subtext_container = 2131428571;

    public static final int vendors_text = 2131428572;

    public static final int vendors_title = 2131428573;

    public static final int vendors_top_bar = 2131428574;

    public static final int videoPlayerLayout = 2131428576;

    public static final int video_decoder_gl_surface_view = 2131428577;

    public static final int view_background = 2131428584;

    public static final int view_colored_background = 2131428585;

    public static final int view_offset_helper = 2131428586;

    public static final int view_progress_bar = 2131428587;

    public static final int view_progress_text = 2131428588;

    public static final int views_container = 2131428589;

    public static final int visible = 2131428590;

    public static final int visible_removing_fragment_view_tag = 2131428591;

    public static final int warning = 2131428593;

    public static final int webView = 2131428594;

    public static final int when_playing = 2131428595;

    public static final int wide = 2131428597;

    public static final int wrap = 2131428601;

    public static final int wrap_content = 2131428602;

    public static final int yandex_ads_context = 2131428603;

    /**
     * Holds 2131428605. The next field holds 2131428667, so sixty-one values between them are
     * absent.
     */
    public static final int zoom = 2131428605;

    /**
     * Eleven fields starting here hold 2131428667 through 2131428677. These are the largest values
     * in the class, and they close the lowercase run.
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

    /**
     * The uppercase and mixed-case names are declared last but hold the smallest values,
     * 2131427333 through 2131427343. Capital letters have lower code points than lowercase ones,
     * so these sort before accelerate.
     */
    public static final int LEADERBOARD = 2131427333;

    /**
     * Holds 2131427334, right after LEADERBOARD at 2131427333. The capital E in LEADERBOARD sorts
     * before the lowercase e here.
     */
    public static final int LearnMore = 2131427334;

    public static final int MEDIUM = 2131427335;

    /**
     * Holds 2131427337, so 2131427336 (between MEDIUM and this field) is absent. Likewise,
     * 2131427339 is absent between Progress and SHOW_ALL.
     */
    public static final int NO_DEBUG = 2131427337;

    public static final int Progress = 2131427338;

    public static final int SHOW_ALL = 2131427340;

    public static final int SHOW_PATH = 2131427341;

    public static final int SHOW_PROGRESS = 2131427342;

    /**
     * Holds 2131427343, four below accelerate at 2131427347. The values 2131427344 through
     * 2131427346 appear nowhere in this class.
     */
    public static final int STANDARD = 2131427343;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Each blank final must be assigned exactly once here; the compiler rejects a missing
        // assignment, a second one, or an added declaration initializer. ad_app_icon receives
        // 2131427419, one above adIndicatorRL.
        ad_app_icon = 2131427419;
        ad_body = 2131427420;
        ad_call_to_action = 2131427421;
        // Holds 2131427424, set after ad_call_to_action (2131427421). The constants
        // ad_controls_view and ad_external_link fill 2131427422 and 2131427423 between them.
        ad_headline = 2131427424;
        ad_media = 2131427426;
        ad_price = 2131427427;
        ad_stars = 2131427430;
        // This last assignment gives ad_store 2131427431, just below the constant ad_text at
        // 2131427432. After it, all eight blank finals hold values interleaved with the ad_
        // constants.
        ad_store = 2131427431;
    }
}
