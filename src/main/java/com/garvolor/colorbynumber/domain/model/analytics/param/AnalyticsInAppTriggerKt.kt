/*
 * Converts a billing InAppTrigger to the analytics trigger of the same name, one branch per case.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.model.billing.InAppTrigger

/**
 * No else branch, so any new InAppTrigger case breaks the build until it is mapped here.
 */
fun InAppTrigger.toAnalytics(): AnalyticsInAppTrigger = when (this) {
    InAppTrigger.NoHints -> AnalyticsInAppTrigger.NoHints
    InAppTrigger.NoBuckets -> AnalyticsInAppTrigger.NoBuckets
    InAppTrigger.Shop -> AnalyticsInAppTrigger.Shop
    InAppTrigger.InfoBlockHeader -> AnalyticsInAppTrigger.InfoBlockHeader
}
