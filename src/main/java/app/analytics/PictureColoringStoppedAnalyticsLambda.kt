/*
 * Function value that converts a tracked event through Analytics' toAnalyticsEvent.
 */
package app.analytics

import app.info.model.TrackedEvent

internal val pictureColoringStoppedAnalyticsLambda = { analytics: Analytics, event: TrackedEvent ->
  with(analytics) { toAnalyticsEvent(event) }
}
