/*
 * Describes a deep-link transition as a "Deeplink_Transition" event whose params are fixed at
 * construction from the target screen, optional picture id, link reference and optional source.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsDeepLinkSourceParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsTargetScreenParam
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent

class DeeplinkTransitionEvent(
    targetScreen: AnalyticsTargetScreenParam,
    pictureId: ImageId?,
    reference: String?,
    deepLinkSource: AnalyticsDeepLinkSourceParam?
) : AnalyticsEvent() {
    override val eventName = "Deeplink_Transition"

    /**
     * Each missing value becomes the literal "None", so the list always has four entries in the
     * same order. For example, a null pictureId or a null inner value gives Picture_ID = "None".
     */
    override val params = listOf(
        AnalyticsParam(key = "Target_Screen", value = targetScreen.rawValue),
        AnalyticsParam(key = "Picture_ID", value = pictureId?.value?.toString() ?: "None"),
        AnalyticsParam(key = "Link_ID", value = reference ?: "None"),
        AnalyticsParam(key = "Source", value = deepLinkSource?.rawValue ?: "None")
    )
}
