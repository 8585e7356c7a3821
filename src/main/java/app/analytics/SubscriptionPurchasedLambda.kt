/*
 * Reports a subscription purchase, plus a period- and device-specific event when the repository
 * has one.
 */
package app.analytics

import app.info.model.SubscriptionPeriod
import app.info.model.TrackedEvent

internal suspend fun subscriptionPurchasedLambda(
    analytics: Analytics,
    event: TrackedEvent,
    period: SubscriptionPeriod
): Any? {
  val deviceType = toDeviceType(analytics)
  val trackPointEvent = analytics.adEventRepository.getEventByPeriodAndDevice(period, deviceType)
  // When no matching event exists, only the purchase event is returned.
  if (trackPointEvent != null) {
    analytics.submitEvent(trackPointEvent.key) { subscriptionPurchasedEventLambda(analytics, trackPointEvent) }
  }
  return with(analytics) { toAnalyticsEvent(event) }
}
