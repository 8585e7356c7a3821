/*
 * Builds the game screen opened event for a picture from its stored progress, the current source
 * and the picture source's orientation.
 */
package app.analytics

import app.analytics.events.ScreenGameOpened

internal suspend fun gameScreenOpenedLambda(analytics: Analytics, pictureId: Long): Any? {
  // When no progress is stored for the picture id, no event is built and null is returned.
  val progress = analytics.billingClient.getProgressById(pictureId) ?: return null
  val type = with(analytics) { toUserType(progress.mode) }
  return with(analytics) {
    toAnalyticsEvent(
        ScreenGameOpened(
            sourceProvider.getSource(),
            type,
            toOrientation(pictureSource.getOrientation()),
            progress.shapesCount,
            progress.categoryId,
            pictureId
        )
    )
  }
}
