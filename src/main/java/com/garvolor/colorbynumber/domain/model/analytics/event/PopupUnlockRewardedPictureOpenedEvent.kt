/*
 * Builds the UnlockRewardedPicture popup's opened event. PopupEvent names it from the popup
 * source's raw value.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.PopupEvent
import com.garvolor.colorbynumber.domain.model.analytics.PopupName
import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource

/**
 * The UnlockRewardedPicture popup opened; no parameters of its own.
 */
class PopupUnlockRewardedPictureOpenedEvent : PopupEvent() {
    /**
     * The event name is "Popup_" + PopupSource.UnlockRewardedPicture.rawValue + "_Opened".
     */
    override val popup = PopupName(PopupSource.UnlockRewardedPicture.rawValue)
    /**
     * defaultParams is not overridden, so no screen parameters are added.
     */
    override val params: List<AnalyticsParam> = emptyList()
}
