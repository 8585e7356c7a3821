/*
 * Function value that passes a tracked event to Analytics' toAnalyticsEvent.
 */
package app.analytics

import app.info.model.TrackedEvent

internal val pictureColoringStoppedNestedLambda = { analytics: Analytics, event: TrackedEvent ->
  with(analytics) { toAnalyticsEvent(event) }
}
