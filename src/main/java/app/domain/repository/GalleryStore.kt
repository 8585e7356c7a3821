/*
 * Contract for refreshing the gallery by id and observing its items as News lists.
 */
package app.domain.repository

import app.model.News
import kotlinx.coroutines.flow.Flow

interface GalleryStore {
    suspend fun refreshGallery(id: Long)
    fun observeGalleryItems(): Flow<List<News>>
}
