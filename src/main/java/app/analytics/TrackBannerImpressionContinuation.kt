/*
 * Reports a banner impression twice. A device-specific event, for tablet or phone, is handed to
 * analytics.submitEvent, and a general banner impression event is returned to the caller. Both
 * events carry the same device type, orientation and ad network id.
 */
package app.analytics

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import app.analytics.events.CommonAdEvent
import app.domain.device.DeviceInfo
import app.info.model.DeviceType
import app.info.model.Orientation

internal class TrackBannerImpressionContinuation(
    private val analytics: Analytics,
    private val adNetworkId: Int
) {
    suspend fun run(): AnalyticsEvent {
        val deviceType = analytics.toDeviceType()
        // Anything that is not portrait is reported as landscape.
        val orientation = if (analytics.pictureSource.orientation == DeviceInfo.Orientation.PORTRAIT) {
            Orientation.PORTRAIT
        } else {
            Orientation.LANDSCAPE
        }

        // Convert device type to event name
        val eventName = if (deviceType == DeviceType.TABLET) {
            "OP_Ad_Banner_Impression_Tablet"
        } else {
            "OP_Ad_Banner_Impression_Phone"
        }

        // Событие с именем, зависящим от типа устройства
        analytics.submitEvent(eventName) {
            // This is built inside the lambda given to submitEvent, so when or whether it runs
            // depends on submitEvent.
            analytics.toAnalyticsEvent(
                CommonAdEvent(
                    eventName,
                    deviceType,
                    orientation,
                    adNetworkId
                )
            )
        }

        // Общее событие баннерной рекламы
        return analytics.toAnalyticsEvent(
            CommonAdEvent(
                eventType = "OP_Ad_Banner_Impression",
                deviceType = deviceType,
                orientation = orientation,
                adNetworkId = adNetworkId
            )
        )
    }
}
