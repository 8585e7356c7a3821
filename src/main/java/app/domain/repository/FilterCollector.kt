package app.domain.repository

import app.model.ShapeProcessingResult
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the pairs that belong to the given graph id.
class FilterCollector(
    private val collector: FlowCollector<Pair<Long, ShapeProcessingResult>>,
    private val graphId: Long
) : FlowCollector<Pair<Long, ShapeProcessingResult>> {
    override suspend fun emit(value: Pair<Long, ShapeProcessingResult>) {
        // Pairs for other graph ids are dropped silently, so the downstream collector never sees
        // them.
        if (graphId == value.first) {
            collector.emit(value)
        }
    }
}
