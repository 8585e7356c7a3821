/*
 * Marks images as favourites, unmarks them, and clears all favourites. Adding and clearing run
 * through the transaction executor; clearing is started from doBeforeSplashClosed and runs in the
 * application scope.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.IFavoritesInteractor
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor

class FavoriteInteractor @Inject constructor(
    private val imageRepository: IImageRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val dispatchers: IDispatchers,
    private val applicationScope: IApplicationScope,
    private val galleryInteractor: IGalleryInteractor,
    private val transactionExecutor: ITransactionExecutor,
) : IFavoritesInteractor {

    override suspend fun addToFavorite(imageId: Long, categoryId: CategoryId?): Result<Unit> {
        return transactionExecutor.execute {
            // getOrThrow turns a failed Result into an exception inside the transaction block, so
            // the failure reaches transactionExecutor rather than being returned as a plain value.
            imageRepository.setImageFavorite(imageId, true).getOrThrow()
        }
    }

    override suspend fun removeFromFavorite(imageId: Long): Result<Unit> {
        // Unlike adding, removal runs outside the transaction executor and returns the
        // repository's Result as it is.
        return imageRepository.setImageFavorite(imageId, false)
    }

    override suspend fun doBeforeSplashClosed() {
        // launch returns at once, so doBeforeSplashClosed finishes before the favourites are
        // cleared, and the result of clearFavoriteImages is discarded.
        applicationScope.launch(dispatchers.io) {
            clearFavoriteImages()
        }
    }

    private suspend fun clearFavoriteImages() = transactionExecutor.execute {
        imageRepository.clearFavoriteImages()
    }
}
