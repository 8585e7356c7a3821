/*
 * Turns each audio-ad lifecycle moment into a typed analytics event and hands it, together with
 * the injected core analytics API, to the shared event submitter. The class keeps no state: every
 * method builds one event and submits it at once, so call order only matters to whatever reads the
 * events afterwards. Click, close, impression and mute events are tagged with the in-game audio
 * icon placement. Request and matched-request events carry a fixed 0.0 argument, and revenue goes
 * out as a separate generic ad revenue event.
 */
package com.garvolor.colorbynumber.domain.interactor.analytics

import com.garvolor.colorbynumber.domain.interactor.analytics.IAudioAdAnalyticsInteractor
import com.garvolor.colorbynumber.domain.model.analytics.event.AdAudioIconClickedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.AdAudioIconClosedByPopup
import com.garvolor.colorbynumber.domain.model.analytics.event.AdAudioIconClosedByRotate
import com.garvolor.colorbynumber.domain.model.analytics.event.AdAudioIconClosedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.AdAudioIconImpressionEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.AdAudioIconMatchedRequestEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.AdAudioIconMutedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.AdAudioIconRequestEvent
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsAudioAdClosedReasonParam
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.colorbynumber.domain.model.analytics.AdRevenueEvent
import com.garvolor.colorbynumber.domain.model.analytics.AdRevenueType
import com.garvolor.vbplugin.domain.analytics.AnalyticsEventSubmitter as AnalyticsDispatcher
import javax.inject.Inject

class AudioAdAnalyticsInteractor @Inject constructor(
    private val coreAnalyticsApi: ICoreAnalyticsApi
) : IAudioAdAnalyticsInteractor {

    override fun submitAudioAdClicked() {
        AnalyticsDispatcher.submit(
            AdAudioIconClickedEvent(position = PLACEMENT_IN_GAME_AUDIO_ICON),
            coreAnalyticsApi
        )
    }

    override fun submitAudioAdClosed(reason: AnalyticsAudioAdClosedReasonParam) {
        AnalyticsDispatcher.submit(
            AdAudioIconClosedEvent(
                position = PLACEMENT_IN_GAME_AUDIO_ICON,
                reason = reason
            ),
            coreAnalyticsApi
        )
    }

    /**
     * Impression and revenue are separate events. This one tags the revenue with the placement,
     * while submitAudioAdRevenue reports it as currency-labelled ad revenue with no placement, so
     * a caller wanting both records must call both methods.
     */
    override fun submitAudioAdImpression(revenue: Double) {
        AnalyticsDispatcher.submit(
            AdAudioIconImpressionEvent(
                revenue = revenue,
                position = PLACEMENT_IN_GAME_AUDIO_ICON,
            ),
            coreAnalyticsApi
        )
    }

    override fun submitAudioAdMuted() {
        AnalyticsDispatcher.submit(
            AdAudioIconMutedEvent(
                position = PLACEMENT_IN_GAME_AUDIO_ICON
            ),
            coreAnalyticsApi
        )
    }

    /**
     * Unlike the click, close and mute events, the request event takes no placement. The constant
     * 0.0 is passed as its only argument, and submitAudioAdMatchedRequest does the same.
     */
    override fun submitAudioAdRequest() {
        AnalyticsDispatcher.submit(
            AdAudioIconRequestEvent(0.0),
            coreAnalyticsApi
        )
    }

    override fun submitAudioAdRevenue(revenue: Double) {
        AnalyticsDispatcher.submit(
            AdRevenueEvent(
                revenue = revenue,
                currencyIso4217Code = DEFAULT_CURRENCY_ISO4217_CODE,
                type = AdRevenueType.Ad
            ),
            coreAnalyticsApi
        )
    }

    /**
     * The popup and rotate close events are event types of their own and take no reason or
     * placement, unlike submitAudioAdClosed.
     */
    override fun submitAudioAdClosedByPopup() {
        AnalyticsDispatcher.submit(
            AdAudioIconClosedByPopup(),
            coreAnalyticsApi
        )
    }

    override fun submitAudioAdClosedByRotate() {
        AnalyticsDispatcher.submit(
            AdAudioIconClosedByRotate(),
            coreAnalyticsApi
        )
    }

    override fun submitAudioAdMatchedRequest() {
        AnalyticsDispatcher.submit(
            AdAudioIconMatchedRequestEvent(0.0),
            coreAnalyticsApi
        )
    }

    private companion object {
        const val PLACEMENT_IN_GAME_AUDIO_ICON = "inGameAudioIcon"
        /**
         * The revenue value passed to submitAudioAdRevenue is submitted unchanged under this fixed
         * currency code.
         */
        const val DEFAULT_CURRENCY_ISO4217_CODE = "USD"
    }
}
