/*
 * Declares final int constants, each named for a string entry and set to a literal; with no
 * methods or state, callers read the values only by name. From abc_action_bar_home_description
 * through zxing_msg_default_status the entries are sorted by name, and their values rise strictly.
 * The closing s1 to s7 block is listed last but holds values that fall before search_menu_title.
 * No two fields share a value, so each value maps back to exactly one name here.
 */
package consent.ui;

public final class StringIds {
    /**
     * Every field is a constant expression, so the compiler copies its value into each class that
     * reads it. A changed value takes effect in those classes only after they are recompiled too.
     * These first eight run one apart, from 2131951630 to 2131951637.
     */
    public static final int abc_action_bar_home_description = 2131951630;
    public static final int abc_action_bar_up_description = 2131951631;
    public static final int abc_action_menu_overflow_description = 2131951632;
    public static final int abc_action_mode_done = 2131951633;
    public static final int abc_activity_chooser_view_see_all = 2131951634;
    public static final int abc_activitychooserview_choose_application = 2131951635;
    public static final int abc_capital_off = 2131951636;
    public static final int abc_capital_on = 2131951637;
    /**
     * The value jumps from 2131951637 on abc_capital_on to 2131951648 here, a step of 11, so an id
     * cannot be derived by counting entries across groups. The nine entries from here run one
     * apart up to 2131951656.
     */
    public static final int abc_search_hint = 2131951648;
    public static final int abc_searchview_description_clear = 2131951649;
    public static final int abc_searchview_description_query = 2131951650;
    public static final int abc_searchview_description_search = 2131951651;
    public static final int abc_searchview_description_submit = 2131951652;
    public static final int abc_searchview_description_voice = 2131951653;
    public static final int abc_shareactionprovider_share_with = 2131951654;
    public static final int abc_shareactionprovider_share_with_application = 2131951655;
    public static final int abc_toolbar_collapse_description = 2131951656;
    /**
     * These four single entries are spaced unevenly: 2131951659, 2131951682, 2131951691 and
     * 2131951738, steps of 3, 23, 9 and 47, followed by a step of 16 to the first didomi_ value.
     */
    public static final int appbar_scrolling_view_behavior = 2131951659;
    public static final int bottom_sheet_behavior = 2131951682;
    public static final int character_counter_pattern = 2131951691;
    public static final int common_google_play_services_unknown_issue = 2131951738;
    /**
     * The 160 didomi_ entries run one apart from 2131951754 to 2131951913, so within this block
     * value equals 2131951754 plus the entry's index. For example, didomi_consent is entry 19 and
     * holds 2131951773. Suffixes such as _3fb55e57 are part of the names and must be written
     * exactly as they stand.
     */
    public static final int didomi_ad_selection_delivery_reporting_3fb55e57 = 2131951754;
    public static final int didomi_ad_selection_delivery_reporting_description_3fb55e57 = 2131951755;
    public static final int didomi_additional_data_processing = 2131951756;
    public static final int didomi_agree_close_ea00d5ff = 2131951757;
    public static final int didomi_agree_to_all_5b7ca45d = 2131951758;
    public static final int didomi_agree_to_all_our_partners = 2131951759;
    public static final int didomi_agree_to_all_our_partners_except = 2131951760;
    public static final int didomi_agree_to_none_partners = 2131951761;
    public static final int didomi_all_partners = 2131951762;
    public static final int didomi_and = 2131951763;
    public static final int didomi_app_storage = 2131951764;
    public static final int didomi_authorize = 2131951765;
    public static final int didomi_block = 2131951766;
    public static final int didomi_browsing_session_storage_duration = 2131951767;
    public static final int didomi_bulk_action_on_purposes = 2131951768;
    public static final int didomi_bulk_action_on_vendors = 2131951769;
    public static final int didomi_bulk_action_section_title_on_purposes = 2131951770;
    public static final int didomi_bulk_action_section_title_on_vendors = 2131951771;
    public static final int didomi_by_the_following_providers_c86a92d7 = 2131951772;
    public static final int didomi_consent = 2131951773;
    public static final int didomi_consent_off = 2131951774;
    public static final int didomi_consent_on = 2131951775;
    public static final int didomi_content_selection_delivery_reporting_10c29447 = 2131951776;
    public static final int didomi_content_selection_delivery_reporting_description_10c29447 = 2131951777;
    public static final int didomi_content_text_explanation_vendors_list_view = 2131951778;
    public static final int didomi_cookie_storage = 2131951779;
    public static final int didomi_data_processing_based_consent = 2131951780;
    public static final int didomi_data_processing_based_legitimate_interest = 2131951781;
    public static final int didomi_day = 2131951782;
    public static final int didomi_days = 2131951783;
    public static final int didomi_decline_7eeb5ff4 = 2131951784;
    public static final int didomi_device_storage = 2131951785;
    public static final int didomi_disable_buttons_until_scroll_indicator = 2131951786;
    public static final int didomi_disagree_to_all_c0355616 = 2131951787;
    public static final int didomi_domain = 2131951788;
    public static final int didomi_essential_purpose_label = 2131951789;
    public static final int didomi_except = 2131951790;
    public static final int didomi_expiration = 2131951791;
    public static final int didomi_external_link_description = 2131951792;
    public static final int didomi_feature_1_description = 2131951793;
    public static final int didomi_feature_1_description_legal = 2131951794;
    public static final int didomi_feature_1_name = 2131951795;
    public static final int didomi_feature_2_description = 2131951796;
    public static final int didomi_feature_2_description_legal = 2131951797;
    public static final int didomi_feature_2_name = 2131951798;
    public static final int didomi_feature_3_description = 2131951799;
    public static final int didomi_feature_3_description_legal = 2131951800;
    public static final int didomi_feature_3_name = 2131951801;
    public static final int didomi_geo_ads_description = 2131951802;
    public static final int didomi_geo_ads_name = 2131951803;
    public static final int didomi_geo_marketing_studies_description = 2131951804;
    public static final int didomi_geo_marketing_studies_name = 2131951805;
    public static final int didomi_hour = 2131951806;
    public static final int didomi_hours = 2131951807;
    public static final int didomi_iab_feature_1_description = 2131951808;
    public static final int didomi_iab_feature_1_name = 2131951809;
    public static final int didomi_iab_feature_2_description = 2131951810;
    public static final int didomi_iab_feature_2_name = 2131951811;
    public static final int didomi_iab_feature_3_description = 2131951812;
    public static final int didomi_iab_feature_3_name = 2131951813;
    public static final int didomi_iab_tag = 2131951814;
    public static final int didomi_iab_vendor_disclaimer = 2131951815;
    public static final int didomi_information_storage_and_access_19227997 = 2131951816;
    public static final int didomi_information_storage_and_access_description_19227997 = 2131951817;
    public static final int didomi_learn_more_7a8d626 = 2131951818;
    public static final int didomi_legitimate_interest = 2131951819;
    public static final int didomi_list_of_additional_data_processing_on_purposes = 2131951820;
    public static final int didomi_measurement_268d0e0 = 2131951821;
    public static final int didomi_measurement_description_268d0e0 = 2131951822;
    public static final int didomi_minute = 2131951823;
    public static final int didomi_minutes = 2131951824;
    public static final int didomi_month = 2131951825;
    public static final int didomi_months = 2131951826;
    public static final int didomi_name = 2131951827;
    public static final int didomi_next_storage = 2131951828;
    public static final int didomi_non_iab_vendor_disclaimer = 2131951829;
    public static final int didomi_notice_banner_message = 2131951830;
    public static final int didomi_notice_popup_message = 2131951831;
    public static final int didomi_object_to_legitimate_interest = 2131951832;
    public static final int didomi_object_to_legitimate_interest_status_off = 2131951833;
    public static final int didomi_object_to_legitimate_interest_status_on = 2131951834;
    public static final int didomi_opt_in = 2131951835;
    public static final int didomi_other_means_of_storage = 2131951836;
    public static final int didomi_our_partners_title = 2131951837;
    public static final int didomi_our_privacy_policy = 2131951838;
    public static final int didomi_period_after_data_is_stored = 2131951839;
    public static final int didomi_personalisation_20601824 = 2131951840;
    public static final int didomi_personalisation_description_20601824 = 2131951841;
    public static final int didomi_preferences_message = 2131951842;
    public static final int didomi_previous_storage = 2131951843;
    /**
     * Names sort by character code, and '0' comes before '_', so didomi_purpose_10_description
     * (2131951844) precedes didomi_purpose_1_description (2131951847), and both orders agree.
     */
    public static final int didomi_purpose_10_description = 2131951844;
    public static final int didomi_purpose_10_description_legal = 2131951845;
    public static final int didomi_purpose_10_name = 2131951846;
    public static final int didomi_purpose_1_description = 2131951847;
    public static final int didomi_purpose_1_description_legal = 2131951848;
    public static final int didomi_purpose_1_name = 2131951849;
    public static final int didomi_purpose_2_description = 2131951850;
    public static final int didomi_purpose_2_description_legal = 2131951851;
    public static final int didomi_purpose_2_name = 2131951852;
    public static final int didomi_purpose_3_description = 2131951853;
    public static final int didomi_purpose_3_description_legal = 2131951854;
    public static final int didomi_purpose_3_name = 2131951855;
    public static final int didomi_purpose_4_description = 2131951856;
    public static final int didomi_purpose_4_description_legal = 2131951857;
    public static final int didomi_purpose_4_name = 2131951858;
    public static final int didomi_purpose_5_description = 2131951859;
    public static final int didomi_purpose_5_description_legal = 2131951860;
    public static final int didomi_purpose_5_name = 2131951861;
    public static final int didomi_purpose_6_description = 2131951862;
    public static final int didomi_purpose_6_description_legal = 2131951863;
    public static final int didomi_purpose_6_name = 2131951864;
    public static final int didomi_purpose_7_description = 2131951865;
    public static final int didomi_purpose_7_description_legal = 2131951866;
    public static final int didomi_purpose_7_name = 2131951867;
    public static final int didomi_purpose_8_description = 2131951868;
    public static final int didomi_purpose_8_description_legal = 2131951869;
    public static final int didomi_purpose_8_name = 2131951870;
    public static final int didomi_purpose_9_description = 2131951871;
    public static final int didomi_purpose_9_description_legal = 2131951872;
    public static final int didomi_purpose_9_name = 2131951873;
    public static final int didomi_purpose_details = 2131951874;
    public static final int didomi_purpose_legal_description = 2131951875;
    public static final int didomi_purposes_mixed = 2131951876;
    public static final int didomi_purposes_off = 2131951877;
    public static final int didomi_purposes_on = 2131951878;
    public static final int didomi_read_more = 2131951879;
    public static final int didomi_required_data_processing = 2131951880;
    public static final int didomi_save_11a80ec3 = 2131951881;
    public static final int didomi_second = 2131951882;
    public static final int didomi_seconds = 2131951883;
    public static final int didomi_section_title_on_purposes = 2131951884;
    public static final int didomi_select_partners = 2131951885;
    public static final int didomi_settings = 2131951886;
    public static final int didomi_special_feature_1_description = 2131951887;
    public static final int didomi_special_feature_1_description_legal = 2131951888;
    public static final int didomi_special_feature_1_name = 2131951889;
    public static final int didomi_special_feature_2_description = 2131951890;
    public static final int didomi_special_feature_2_description_legal = 2131951891;
    public static final int didomi_special_feature_2_name = 2131951892;
    public static final int didomi_special_purpose_1_description = 2131951893;
    public static final int didomi_special_purpose_1_description_legal = 2131951894;
    public static final int didomi_special_purpose_1_name = 2131951895;
    public static final int didomi_special_purpose_2_description = 2131951896;
    public static final int didomi_special_purpose_2_description_legal = 2131951897;
    public static final int didomi_special_purpose_2_name = 2131951898;
    public static final int didomi_type = 2131951899;
    public static final int didomi_used_for_purposes = 2131951900;
    public static final int didomi_vendor_iab_transparency_button_title = 2131951901;
    public static final int didomi_vendor_privacy_policy_button_title = 2131951902;
    public static final int didomi_vendor_privacy_policy_title = 2131951903;
    public static final int didomi_vendor_storage_duration = 2131951904;
    public static final int didomi_vendors_data_storage = 2131951905;
    public static final int didomi_view_all_partners = 2131951906;
    public static final int didomi_view_all_purposes = 2131951907;
    public static final int didomi_view_our_partners = 2131951908;
    public static final int didomi_view_privacy_policy = 2131951909;
    public static final int didomi_web_storage = 2131951910;
    public static final int didomi_year = 2131951911;
    public static final int didomi_years = 2131951912;
    public static final int didomi_you_allow = 2131951913;
    /**
     * These five run one apart from 2131952098 to 2131952102, a step of 185 above
     * didomi_you_allow.
     */
    public static final int password_toggle_content_description = 2131952098;
    public static final int path_password_eye = 2131952099;
    public static final int path_password_eye_mask_strike_through = 2131952100;
    public static final int path_password_eye_mask_visible = 2131952101;
    public static final int path_password_strike_through = 2131952102;
    /**
     * search_menu_title is 2131952216 and status_bar_notification_info_overflow is 2131952253;
     * both values fall outside any consecutive run.
     */
    public static final int search_menu_title = 2131952216;
    public static final int status_bar_notification_info_overflow = 2131952253;
    /**
     * The four zxing_ entries run one apart from 2131952363 to 2131952366, the largest values in
     * the class. That is still 15531281 below the int maximum of 2147483647.
     */
    public static final int zxing_app_name = 2131952363;
    public static final int zxing_button_ok = 2131952364;
    public static final int zxing_msg_camera_framework_bug = 2131952365;
    public static final int zxing_msg_default_status = 2131952366;
    /**
     * s1 to s7 run one apart from 2131952209 to 2131952215, so s7 is exactly one below
     * search_menu_title. Code that walks these fields in declaration order must not assume sorted
     * values.
     */
    public static final int s1 = 2131952209;
    public static final int s2 = 2131952210;
    public static final int s3 = 2131952211;
    public static final int s4 = 2131952212;
    public static final int s5 = 2131952213;
    public static final int s6 = 2131952214;
    public static final int s7 = 2131952215;
}
