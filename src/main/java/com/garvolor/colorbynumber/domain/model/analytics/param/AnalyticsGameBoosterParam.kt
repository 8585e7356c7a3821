/*
 * Three boosters whose strings differ from their names; for example, Time sends TimeHint.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsGameBoosterParam(val value: String) {
    Hint("BonusHint"),
    Bucket("BonusBucket"),
    Time("TimeHint"),
}
