/*
 * Declares the store contract: flows of saved images and store results, plus suspend calls to
 * refresh, fetch and load one image, which may return null.
 */
package app.domain.store

import app.model.SavedImageEntity
import app.result.Result
import app.store.Store
import app.store.StoreImageEntity
import kotlinx.coroutines.flow.Flow

interface StoreInteractor {
    fun savedImagesFlow(): Flow<List<SavedImageEntity>>
    fun storeResultFlow(): Flow<Result<Store>>
    fun initialize()
    suspend fun refreshStore()
    suspend fun fetchStore(): Flow<StoreImageEntity>
    suspend fun loadItem(
        imageId: Long,
        categoryId: Long?
    ): StoreImageEntity?
}
