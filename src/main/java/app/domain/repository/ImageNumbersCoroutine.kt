/*
 * Returns the stored state for the graph if there is one; otherwise waits on the IO dispatcher for
 * fetchImageNumbers to deliver that graph's result.
 */
package app.domain.repository

import app.model.ShapeProcessingResult
import kotlinx.coroutines.withContext

internal suspend fun ImageRepositoryImpl.getImageNumbers(
    graphId: Long
): ShapeProcessingResult? {
    val cacheState = imageDbDataSource.getState(graphId)
    if (cacheState != null) {
        return cacheState
    }

    return withContext(dispatchers.io()) {
        fetchImageNumbers(graphId)
    }
}
