/*
 * Builds the event sent when sharing of a picture starts. The image id is its only parameter.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam

/**
 * The user started sharing a picture.
 */
class SharingInitiatedEvent(
    imageId: ImageId,
) : AnalyticsEvent() {
    override val eventName = "Sharing_Initiated"
    /**
     * Picture_ID is imageId.value as a decimal string. No screen parameters are requested.
     */
    override val params = listOf(
        AnalyticsParam("Picture_ID", imageId.value.toString()),
    )
}
