package com.garvolor.colorbynumber.domain.interactor.analytics

import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsAudioAdClosedReasonParam

/**
 * Analytics events of the audio ad icon: request, impression, revenue, click, mute and close.
 */
interface IAudioAdAnalyticsInteractor {

    fun submitAudioAdClicked()

    fun submitAudioAdClosed(reason: AnalyticsAudioAdClosedReasonParam)

    fun submitAudioAdImpression(revenue: Double)

    fun submitAudioAdMuted()

    fun submitAudioAdRequest()

    fun submitAudioAdRevenue(revenue: Double)

    fun submitAudioAdClosedByPopup()

    fun submitAudioAdClosedByRotate()

    fun submitAudioAdMatchedRequest()
}
