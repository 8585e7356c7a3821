/*
 * Each constant's rawValue gives its string form, for example REMOVE_ADS gives "Remove_Ads".
 */
package com.garvolor.colorbynumber.domain.model

enum class Origin(val rawValue: String) {
    UNLOCK_PREMIUM_PICTURE("Unlock_Premium_Picture"),
    REMOVE_ADS("Remove_Ads"),
    SUBSCRIPTION_EXPIRED("Subscription_Expired"),
}
