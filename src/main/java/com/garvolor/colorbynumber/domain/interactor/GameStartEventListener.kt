package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.common.time.Duration
import com.garvolor.common.time.TimedResult
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.GameStartPopupLibgdxFragmentInteractor

/**
 * Hears the steps of a game start (picture clicked, loaded, prepared, scene ready, closed) to time
 * them for analytics (implemented by GameStartTrackerInteractor).
 */
interface GameStartEventListener {
    fun onImageClicked(imageId: ImageId, gameSource: GameSource)
    fun onGameScenePrepareDataFail(imageId: ImageId)
    fun onGameSceneReady(imageId: ImageId, initGameSceneDuration: Duration)
    fun onRetryPrepareImage(imageId: ImageId, gameSource: GameSource)
    fun onRestartImageClicked(imageId: ImageId, gameSource: GameSource)
    fun onImageLoaded(duration: Duration)
    fun onLoaderInfoLoaded(duration: Duration)
    fun onImageSvgFilesLoaded(loadImageSvgFilesResult: TimedResult<*>)
    fun onImagePrepared(preparedResult: TimedResult<*>)
    fun onGameStartClosing(imageId: ImageId)
    fun onImageLoadingStarted(imageId: ImageId)
    fun onImageLoadingFinished(imageId: ImageId)
    fun onDifficultySelectorOpened(imageId: ImageId)
    fun onDifficultySelectorClosed(imageId: ImageId)
    fun init()

    /** The loader the game start popup shows for [imageId]: its hint, and a timer if it has one. */
    suspend fun getLoaderState(imageId: ImageId): GameStartPopupLibgdxFragmentInteractor.LoaderState
}
