/*
 * Maps each domain game booster one to one onto its analytics parameter so events can report which
 * booster was used.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.model.GameBooster

fun GameBooster.toAnalytics(): AnalyticsGameBoosterParam = when (this) {
    GameBooster.Hint -> AnalyticsGameBoosterParam.Hint
    GameBooster.Bucket -> AnalyticsGameBoosterParam.Bucket
    GameBooster.Time -> AnalyticsGameBoosterParam.Time
}
