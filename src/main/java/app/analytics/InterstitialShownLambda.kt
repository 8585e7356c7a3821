/*
 * Records an interstitial impression twice: a device-specific event is handed to submitEvent under
 * its own key, and a general event is returned.
 */
package app.analytics

import app.analytics.events.InterstitialShown
import app.domain.device.DeviceInfo
import app.info.model.DeviceType
import app.info.model.Orientation

internal suspend fun interstitialShownLambda(analytics: Analytics, position: String, adNetworkId: Int): Any? {
  val device = toDeviceType(analytics)
  // Any orientation other than portrait is reported as landscape.
  val orientation =
      if (analytics.pictureSource.getOrientation() == DeviceInfo.Orientation.PORTRAIT) Orientation.PORTRAIT
      else Orientation.LANDSCAPE
  // Tablets get the Tablet key; every other device type gets the Phone key.
  val eventKey =
      if (device == DeviceType.TABLET) "OP_Ad_Interstitial_Shown_Tablet"
      else "OP_Ad_Interstitial_Shown_Phone"
  // The keyed event's builder reuses this call's device, orientation, position and network id, so
  // both events agree.
  analytics.submitEvent(eventKey) {
    interstitialShownEventLambda(
        analytics, eventKey, orientation, device, position, adNetworkId
    )
  }
  return with(analytics) {
    toAnalyticsEvent(InterstitialShown(device, orientation, position, adNetworkId))
  }
}
