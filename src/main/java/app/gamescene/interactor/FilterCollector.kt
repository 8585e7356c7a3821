/*
 * Forwards only zero values downstream; every nonzero Int is silently dropped.
 */
package app.gamescene.interactor

import kotlinx.coroutines.flow.FlowCollector

class FilterCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value == 0) collector.emit(value)
    }
}
