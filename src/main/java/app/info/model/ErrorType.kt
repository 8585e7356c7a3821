/*
 * Error kinds passed to trackErrorShown; each label mirrors its constant name in capitalized words
 * joined by underscores, so NO_HINTS gives No_Hints.
 */
package app.info.model

enum class ErrorType(val label: String) {
    NO_VIDEO_ADS_TO_WATCH("No_Video_Ads_To_Watch"),
    NO_HINTS("No_Hints"),
    NO_BUCKETS("No_Buckets"),
    NO_CONNECTION("No_Connection"),
    SOMETHING_WENT_WRONG("Something_Went_Wrong"),
    UNLOCK_REWARDED_PICTURE("Unlock_Rewarded_Picture"),
    SUBSCRIPTION_EXPIRED("Subscription_Expired"),
    DEVICE_IS_NOT_SUPPORTED("Device_Is_Not_Supported")
}
