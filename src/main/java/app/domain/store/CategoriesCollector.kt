/*
 * Collects store results, passing each successful store's categories to the interactor's
 * updateCategories and ignoring failed results.
 */
package app.domain.store

import app.result.Result
import app.store.Store
import kotlinx.coroutines.flow.FlowCollector

class CategoriesCollector(
    val interactor: StoreInteractor2,
) : FlowCollector<Result<Store>> {

    override suspend fun emit(value: Result<Store>) {
        value.onSuccess { store -> interactor.updateCategories(store.categories) }
    }
}
