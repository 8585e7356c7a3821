package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.ImageId
import kotlinx.coroutines.CoroutineScope

/**
 * Picks the images the pause popup shows and remembers the shown ones.
 */
interface IPausePopupContentInteractor {
    suspend fun setImagesShown(images: List<ImageId>): Result<Result<Unit>>

    suspend fun getNextTwoImages(): Result<List<ImageId>>

    suspend fun getShownImages(): Result<List<ImageId>>

    fun init(coroutineScope: CoroutineScope)

    /** Prepares the pause popup's content when the app starts (and keeps it on the config's order). */
    suspend fun getNextContentOnAppStart()
}
