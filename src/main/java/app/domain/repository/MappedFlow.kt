/*
 * Exposes a Long flow as a flow of x.b.a.e by collecting it through MappedCollector.
 */
package app.domain.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val flow: Flow<Long>
) : Flow<x.b.a.e> {

    override suspend fun collect(collector: FlowCollector<x.b.a.e>) {
        flow.collect(MappedCollector(collector))
    }
}
