/*
 * Converts a tracked rewarded video event through Analytics' toAnalyticsEvent.
 */
package app.analytics

import app.info.model.TrackedEvent

internal fun trackRewardedVideoShownLambda(analytics: Analytics, event: TrackedEvent): Any? {
  return with(analytics) { toAnalyticsEvent(event) }
}
