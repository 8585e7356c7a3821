/*
 * Maps an image's store mode to its analytics tier, using the image source to split free images.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.store.ImageMode

fun ImageMode.toAnalytics(source: ImageSource?): AnalyticsImageModeParam = when (this) {
    ImageMode.FREE -> when (source) {
        // Free images from Facebook or FacebookMessenger report BONUS; the other listed sources,
        // or a null source, report FREE.
        ImageSource.Facebook, ImageSource.FacebookMessenger -> AnalyticsImageModeParam.BONUS
        is ImageSource.Custom, ImageSource.Gift, ImageSource.Instagram, null -> AnalyticsImageModeParam.FREE
    }
    ImageMode.PREMIUM -> AnalyticsImageModeParam.PREMIUM
    ImageMode.REWARDED -> AnalyticsImageModeParam.REWARDED
}
