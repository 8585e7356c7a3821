/*
 * Saves every emitted store result, failures included, through the interactor's storeRepository.
 */
package app.domain.store

import app.result.Result
import app.store.Store
import kotlinx.coroutines.flow.FlowCollector

class ResultCollector(
    val interactor: StoreInteractor2,
) : FlowCollector<Result<Store>> {

    override suspend fun emit(value: Result<Store>) {
        interactor.storeRepository.saveStoreResult(value)
    }
}
