/*
 * Turns each emitted Long into x.b.a.e.T(value) and forwards it downstream.
 */
package app.domain.repository

import kotlinx.coroutines.flow.FlowCollector

class MappedCollector(
    private val collector: FlowCollector<x.b.a.e>
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        collector.emit(x.b.a.e.T(value))
    }
}
