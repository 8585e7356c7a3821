/*
 * Collects store results; only successful ones pass their categories to the interactor's
 * updateSavedImages, so failures leave saved images untouched.
 */
package app.domain.store

import app.result.Result
import app.store.Store
import kotlinx.coroutines.flow.FlowCollector

class SavedImagesCollector(
    val interactor: StoreInteractor2,
) : FlowCollector<Result<Store>> {

    override suspend fun emit(value: Result<Store>) {
        value.onSuccess { store ->
            interactor.updateSavedImages(store.categories)
        }
    }
}
