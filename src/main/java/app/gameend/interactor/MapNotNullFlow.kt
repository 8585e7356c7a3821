/*
 * Flow adapter that collects the upstream once and forwards each Store whose getOrNull is
 * non-null. Results with a null getOrNull are skipped without any signal to the collector.
 */
package app.gameend.interactor

import app.result.Result
import app.store.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class MapNotNullFlow(private val upstream: Flow<Result<Store>>) : Flow<Store> {
    override suspend fun collect(collector: FlowCollector<Store>) {
        upstream.collect {
            it.getOrNull()?.let { successStore -> collector.emit(successStore) }
        }
    }
}
