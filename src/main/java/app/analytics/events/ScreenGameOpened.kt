/*
 * Records the game screen opening for one picture under a fixed event name. Difficulty, picture id
 * and category id are sent as text, so picture id 42 becomes "42", while the other attributes use
 * labels.
 */
package app.analytics.events

import app.info.model.AccessType
import app.info.model.Orientation
import app.info.model.Screen
import app.info.model.TrackedEvent

data class ScreenGameOpened(
    val source: Screen,
    val pictureValue: AccessType,
    val orientation: Orientation,
    val difficulty: Int,
    val categoryId: Long,
    val pictureId: Long
) : TrackedEvent(
    "Screen_Game_Opened",
    mapOf(
        "Source" to source.label,
        "Picture_Value" to pictureValue.label,
        "Orientation" to orientation.label,
        "Difficulty" to difficulty.toString(),
        "Picture_ID" to pictureId.toString(),
        "Category_ID" to categoryId.toString()
    )
)
