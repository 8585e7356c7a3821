/*
 * Immutable value holding one news entry's display data, read state and placement; equality and
 * copying come from the data class.
 */
package app.collection.view

import app.infosystem.config.LinkType
import app.infosystem.config.PlacementSpot

data class NewsBlock(
    val id: Long,
    val newsId: String,
    val type: LinkType,
    val spot: PlacementSpot,
    val title: String,
    val buttonText: String,
    val text: String,
    val link: String,
    val gotRead: Boolean,
    val image: String?,
    val showIndicator: Boolean,
)
