/*
 * Builds a rewarded video event under the caller's key through Analytics' converter.
 */
package app.analytics

import app.analytics.events.CommonRewardedEvent
import app.info.model.DeviceType
import app.info.model.Orientation

/**
 * Unlike the interstitial variant, the device type comes before the orientation in the parameter
 * list.
 */
internal fun rewardedVideoShownEventLambda(
    analytics: Analytics,
    key: String,
    deviceType: DeviceType,
    orientation: Orientation,
    position: String,
    adNetworkId: Int
): Any? {
  return with(analytics) {
    toAnalyticsEvent(CommonRewardedEvent(key, deviceType, orientation, position, adNetworkId))
  }
}
