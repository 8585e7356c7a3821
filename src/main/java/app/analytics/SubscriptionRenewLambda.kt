/*
 * Converts a renewal tracked event through Analytics and returns the result.
 */
package app.analytics

import app.info.model.TrackedEvent

internal fun subscriptionRenewLambda(analytics: Analytics, event: TrackedEvent): Any? {
  return with(analytics) { toAnalyticsEvent(event) }
}
