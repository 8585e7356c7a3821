/*
 * Wraps an upstream of store results so that each emitted store becomes the one category whose id
 * matches the interactor's arguments, or null.
 */
package app.onecategory.interactor

import app.result.Result
import app.store.Store
import app.store.StoreCategoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoreUpdatesFlow constructor(
    private val upstream: Flow<Result<Store>>,

    private val interactor: OneCategoryInteractor,
) : Flow<Result<StoreCategoryEntity?>> {

    override suspend fun collect(collector: FlowCollector<Result<StoreCategoryEntity?>>) {
        upstream.collect { data ->
            collector.emit(
                data.map { store ->
                    val category = store.categories.find {
                        // The id is read again for every emission, so each store is matched
                        // against the current arguments.
                        it.id == interactor.arguments.get().categoryId
                    }
                    category
                }
            )
        }
    }
}
