/*
 * Exposes the likes tutorial's state as flows: whether it is active, its actions, and where the
 * gallery's first image sits. It also takes the events that drive it: start, skip or completion
 * with the time spent, favoriting, long-tap mode, and the tutorial's opening, opened and closed
 * steps.
 */
package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.common.time.TimeOutSeconds

/**
 * Runs the likes tutorial of the gallery.
 */
interface ITutorialLikesInteractor {
    val isTutorialActiveFlow: StateFlow<Boolean>

    val tutorialActionsFlow: SharedFlow<TutorialAction>

    /**
     * Fed by onGalleryFirstImageInListPositionChanged, which also accepts null.
     */
    val galleryFirstImageInListPositionFlow: StateFlow<RectF?>

    suspend fun onTutorialStarted()

    suspend fun onTutorialSkipped(spentTime: TimeOutSeconds)

    suspend fun onTutorialCompleted(spentTime: TimeOutSeconds)

    fun onGalleryFirstImageInListPositionChanged(rectF: RectF?)

    suspend fun onImageAddedToFavorite()

    suspend fun onGalleryLongTapModeEnabled()

    suspend fun canShowTutorialLikes(): Boolean

    suspend fun doBeforeSplashClosed()

    fun onTutorialLikeOpening()

    fun onTutorialLikeOpened()

    fun onTutorialLikeClosed()
}
