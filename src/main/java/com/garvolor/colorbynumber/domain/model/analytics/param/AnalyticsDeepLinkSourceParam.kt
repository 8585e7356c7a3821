/*
 * Deep link sources sent as lowercase strings, e.g. FACEBOOK_MESSENGER sends "messenger". NONE is
 * the exception and sends "None".
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsDeepLinkSourceParam(val rawValue: String) {
    FACEBOOK("facebook"),
    FACEBOOK_MESSENGER("messenger"),
    INSTAGRAM("instagram"),
    GIFT("gift"),
    NONE("None"),
}
