/*
 * Supplies a label by blocking until the session repository's first store emission, then taking
 * the name of the category whose id matches the arguments.
 */
package app.onecategory.interactor

import app.domain.repository.SessionRepository
import app.domain.repository.SettingsStore
import app.domain.store.StoreInteractor
import app.shape.layout.Labelled
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class OneCategoryInteractor(
    private val storeRepository: SessionRepository,
    private val settingsRepository: SettingsStore,
    private val storeInteractor: StoreInteractor,
    val arguments: t.a<CategoryArguments>,
) : Labelled {

    override val label: String?
        get() = runBlocking {
            // Blocks the calling thread. Yields null when no category has the id, and the first
            // match's name when ids repeat.
            storeRepository.storeFlow()
                .first()
                .map { store ->
                    store.categories
                        .filter { it.id == arguments.get().categoryId }
                        .map { it.name }
                        .firstOrNull()
                }
                .getOrNull()
        }
}
