/*
 * Builds the fixed per-renewal event object and takes no event input.
 */
package app.analytics

import app.analytics.events.SubscriptionRenewEachEvent

internal fun subscriptionRenewTrackLambda(analytics: Analytics): Any? {
  return with(analytics) { toAnalyticsEvent(SubscriptionRenewEachEvent) }
}
