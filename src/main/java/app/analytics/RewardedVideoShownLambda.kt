/*
 * Records a rewarded video impression as a device-specific event handed to submitEvent under its
 * own key, plus a general event returned to the caller.
 */
package app.analytics

import app.analytics.events.CommonRewardedEvent
import app.domain.device.DeviceInfo
import app.info.model.DeviceType
import app.info.model.Orientation

internal suspend fun rewardedVideoShownLambda(analytics: Analytics, position: String, adNetworkId: Int): Any? {
  val device = toDeviceType(analytics)
  // Orientations other than portrait count as landscape.
  val orientation =
      if (analytics.pictureSource.getOrientation() == DeviceInfo.Orientation.PORTRAIT) Orientation.PORTRAIT
      else Orientation.LANDSCAPE
  // Tablets get the Tablet key; every other device type gets the Phone key.
  val eventKey =
      if (device == DeviceType.TABLET) "OP_Ad_RewardedVideo_Shown_Tablet"
      else "OP_Ad_RewardedVideo_Shown_Phone"
  analytics.submitEvent(eventKey) {
    rewardedVideoShownEventLambda(
        analytics, eventKey, device, orientation, position, adNetworkId
    )
  }
  // The returned event uses the key without a device suffix, so both events share device,
  // orientation, position and network id and differ only in name.
  return with(analytics) {
    toAnalyticsEvent(
        CommonRewardedEvent(
            "OP_Ad_RewardedVideo_Shown",
            device,
            orientation,
            position,
            adNetworkId
        )
    )
  }
}
