/*
 * Models the entries that a home header can show: either an info-system message with link, texts,
 * link type, placement and background, or a calendar entry pairing an image with an optional
 * publish date.
 */
package app.home.model

import app.infosystem.config.LinkType
import app.infosystem.config.PlacementSpot
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

sealed class ItemUi {
    data class InfoSystemUi(
            val id: String,
            val link: String,
            val text: String,
            val buttonText: String,
            val title: String,
            val type: LinkType,
            val spot: PlacementSpot,
            val image: String?,
            val background: Int
    ) : ItemUi()

    data class CalendarUi(val publishedAtDate: org.threeten.bp.LocalDate?, val image: ImageItem) : ItemUi()
}
