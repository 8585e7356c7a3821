/*
 * Wraps device-specific interstitial details into an analytics event through the Analytics
 * converter.
 */
package app.analytics

import app.analytics.events.InterstitialShownDevice
import app.info.model.DeviceType
import app.info.model.Orientation

/**
 * The key is the event name chosen by the caller and is passed through unchanged.
 */
internal fun interstitialShownEventLambda(
    analytics: Analytics,
    key: String,
    orientation: Orientation,
    deviceType: DeviceType,
    position: String,
    adNetworkId: Int
): Any? {
  return with(analytics) {
    toAnalyticsEvent(
        InterstitialShownDevice(key, orientation, position, adNetworkId, deviceType)
    )
  }
}
