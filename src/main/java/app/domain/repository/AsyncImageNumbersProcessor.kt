/*
 * Unless the graph is already completed, saves the processing result and then sends it, paired
 * with its graph id, on imageChannel.
 */
package app.domain.repository

import app.model.ShapeProcessingResult
import kotlinx.coroutines.yield

internal suspend fun ImageRepositoryImpl.asyncProcessImageNumbers(
    shapeProcessingResult: ShapeProcessingResult,
    graphId: Long
) {
    yield()
    if (imageDbDataSource.isCompleted(graphId)) return
    imageDbDataSource.saveState(shapeProcessingResult, graphId)
    imageChannel.send(Pair(graphId, shapeProcessingResult))
}
