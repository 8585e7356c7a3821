/*
 * Names popups, with each constant carrying a fixed underscore-separated string in rawValue.
 */
package com.garvolor.colorbynumber.domain.model

enum class PopupName(
    val rawValue: String
) {
    NO_VIDEO_ADS_TO_WATCH("No_Video_Ads_To_Watch"),
    NO_HINTS("No_Hints"),
    NO_BUCKETS("No_Buckets"),
    NO_CONNECTION("No_Connection"),
    SOMETHING_WENT_WRONG("Something_Went_Wrong"),
    UNLOCK_REWARDED_PICTURE("Unlock_Rewarded_Picture")
}
