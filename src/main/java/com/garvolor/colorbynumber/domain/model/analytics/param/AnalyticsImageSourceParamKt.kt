/*
 * Maps each domain image source to its analytics counterpart, one branch per source, with custom
 * values passed through.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.model.ImageSource

/**
 * The when has no else branch, so a new ImageSource case fails to compile until it is mapped here.
 */
fun ImageSource.toAnalytics(): AnalyticsImageSourceParam = when (this) {
    ImageSource.Facebook -> AnalyticsImageSourceParam.Facebook
    ImageSource.FacebookMessenger -> AnalyticsImageSourceParam.FacebookMessenger
    ImageSource.Instagram -> AnalyticsImageSourceParam.Instagram
    ImageSource.Gift -> AnalyticsImageSourceParam.Gift
    is ImageSource.Custom -> AnalyticsImageSourceParam.Custom(value)
}
