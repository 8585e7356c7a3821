/*
 * Provides a text label backed by the collection-title string resource.
 */
package app.collection.model

import app.domain.repository.ResourceProvider
import app.domain.store.StoreInteractor
import app.shape.layout.Labelled

class CollectionTitleProvider(
    private val storeInteractor: StoreInteractor,
    private val resourceRepository: ResourceProvider
) : Labelled {
    /**
     * Resolved anew on every read rather than stored.
     */
    override val label: String
        get() = resourceRepository.getString (
            ResourceProvider.StringKey.COLLECTION_TITLE
        )
}
