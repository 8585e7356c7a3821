/*
 * Display data for one news row: id identifies the row, and a null image falls back to a type
 * icon.
 */
package app.news.model

import app.infosystem.config.LinkType

data class NewsModelUi(
    val id: Long,
    val type: LinkType,
    val title: String,
    val buttonText: String,
    val text: String,
    val image: String?,
    val showIndicator: Boolean
)
