/*
 * Builds the gallery-category-opened event. The Long categoryId is sent as its decimal string, so
 * 42L becomes "42", alongside the source screen's label.
 */
package app.analytics.events

import app.info.model.Screen
import app.info.model.TrackedEvent

data class ScreenGalleryCategoryOpenedEvent(
    val categoryId: Long,
    val source: Screen
) : TrackedEvent(
    "Screen_GalleryCategory_Opened",
    mapOf(
        "Source" to source.label,
        "Category_ID" to categoryId.toString(),
    )
) {
    override fun toString(): String =
        "ScreenGalleryCategoryOpened(categoryId=$categoryId, source=$source)"
}
