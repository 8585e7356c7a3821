/*
 * Event for opening the completed-picture screen, with the source screen's label and the picture
 * id as text.
 */
package app.analytics.events

import app.info.model.Screen
import app.info.model.TrackedEvent

data class ScreenPictureCompletedOpened(
    val pictureId: Long,
    val source: Screen
) : TrackedEvent(
    "Screen_PictureCompleted_Opened",
    mapOf(
        "Source" to source.label,
        "Picture_ID" to pictureId.toString()
    )
)
