/*
 * Wraps a flow of (graph id, result) pairs so that collecting it, through FilterCollector, yields
 * only pairs whose id matches graphId.
 */
package app.domain.repository

import app.model.ShapeProcessingResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(
    private val flow: Flow<Pair<Long, ShapeProcessingResult>>,
    private val graphId: Long
) : Flow<Pair<Long, ShapeProcessingResult>> {

    override suspend fun collect(collector: FlowCollector<Pair<Long, ShapeProcessingResult>>) {
        flow.collect(FilterCollector(collector, graphId))
    }
}
