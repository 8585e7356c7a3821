package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.CategoryId

/**
 * Adds images to the favourites and removes them.
 */
interface IFavoritesInteractor {
    suspend fun addToFavorite(imageId: Long, categoryId: CategoryId?): Result<Unit>

    suspend fun removeFromFavorite(imageId: Long): Result<Unit>

    suspend fun doBeforeSplashClosed()
}
