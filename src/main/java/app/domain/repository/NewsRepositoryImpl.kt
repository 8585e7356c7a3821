/*
 * Exposes news items from the coloring-steps provider as a flow, and refreshGallery marks the
 * given id completed there.
 */
package app.domain.repository

import app.startup.data.ColoringStepsProvider
import app.model.News
import kotlinx.coroutines.flow.Flow

class NewsRepositoryImpl(
    private val newsLocalDataSource: ColoringStepsProvider
) : GalleryStore {
    override fun observeGalleryItems(): Flow<List<News>> {
        return newsLocalDataSource.observeSteps()
    }

    override suspend fun refreshGallery(id: Long) {
        newsLocalDataSource.markCompleted(id)
    }
}
