package app.domain.repository

import app.model.ShapeProcessingResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.yield

// Waits for the first processing result sent for the given graph id.
internal suspend fun ImageRepositoryImpl.fetchImageNumbers(
    graphId: Long
): ShapeProcessingResult {
    yield()
    // Receiving consumes channel items, so pairs for other graphs read here are discarded.
    return FilteredFlow(imageChannel.receiveAsFlow(), graphId).first().second
}
