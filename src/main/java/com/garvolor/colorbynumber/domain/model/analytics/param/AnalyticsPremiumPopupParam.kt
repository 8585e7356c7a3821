package com.garvolor.colorbynumber.domain.model.analytics.param

/**
 * Analytics `param` value for the premium popup: the paywall variant
 * (regular, expired or discount) and the offered option.
 */
enum class AnalyticsPremiumPopupParam(val value: String) {
    /**
     * REGULAR_ALL_OPTIONS is the only variant offering every option at once; the expired and
     * discount variants each name one option.
     */
    REGULAR_ALL_OPTIONS("Regular_AllOptions"),
    REGULAR_WEEK("Regular_Week"),
    REGULAR_MONTH("Regular_Month"),
    REGULAR_YEAR("Regular_Year"),
    EXPIRED_WEEK("Expired_Week"),
    EXPIRED_MONTH("Expired_Month"),
    EXPIRED_YEAR("Expired_Year"),
    DISCOUNT_WEEK("Discount_Week"),
    DISCOUNT_MONTH("Discount_Month"),
    DISCOUNT_YEAR("Discount_Year"),
}
