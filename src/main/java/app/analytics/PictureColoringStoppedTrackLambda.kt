/*
 * Function value that converts a tracked event with Analytics' toAnalyticsEvent.
 */
package app.analytics

import app.info.model.TrackedEvent

internal val pictureColoringStoppedTrackLambda = { analytics: Analytics, event: TrackedEvent ->
  with(analytics) { toAnalyticsEvent(event) }
}
