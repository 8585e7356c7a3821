/*
 * Models collection list rows: a header carrying a section status, or one saved image.
 */
package app.collection.model

import app.model.SavedImageEntity

sealed class CollectionItem {
    data class Header(val title: Status) : CollectionItem()

    data class Image(val image: SavedImageEntity) : CollectionItem()

    enum class Status {
        IN_PROGRESS, COMPLETED
    }
}
