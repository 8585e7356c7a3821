/*
 * Converts the repository's track point event into an analytics event.
 */
package app.analytics

import app.info.model.TrackedEvent

internal fun subscriptionPurchasedEventLambda(analytics: Analytics, event: TrackedEvent): Any? {
  return with(analytics) { toAnalyticsEvent(event) }
}
