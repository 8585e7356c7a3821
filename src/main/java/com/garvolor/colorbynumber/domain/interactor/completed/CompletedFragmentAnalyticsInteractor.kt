/*
 * Turns user actions on the picture-completed popup into analytics events and sends them on. Each
 * method builds one event object and hands it over in an also block, so nothing is stored between
 * calls. Most events go through the analytics API, while the popup-opened event goes through the
 * navigation API. Parameters that may be absent are converted to their analytics strings here.
 */
package com.garvolor.colorbynumber.domain.interactor.completed

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupPictureCompletedActionEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupPictureCompletedClosedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupPictureCompletedOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.SketchColoringAnimationShownEvent
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsAnimationShownSource
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPopupPictureCompletedAction
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPopupPictureCompletedCloseReason
import com.garvolor.colorbynumber.domain.model.analytics.param.toAnalytics
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import javax.inject.Inject

class CompletedFragmentAnalyticsInteractor @Inject constructor(
    private val coreAnalyticsApi: ICoreAnalyticsApi,
    private val coreNavigationApi: ICoreNavigationApi
) : ICompletedFragmentAnalyticsInteractor {

    /**
     * Reports the coloring animation shown on the completed screen, flattening the image details
     * into plain strings for the event.
     */
    override fun submitAnimationShown(
        imageId: ImageId,
        gameMode: GameMode,
        categoryId: CategoryId?,
        imageMode: ImageMode?,
        imageSource: ImageSource?,
        difficulty: Int
    ) {
        // Every optional field falls back to the string "None": a null categoryId, a null
        // imageMode, or a mapping that itself returns null all give "None". The image mode is
        // mapped together with imageSource, so a null imageMode yields "None" whatever the source.
        // The difficulty is sent as its decimal text, so 3 becomes "3", and the source is always
        // PictureCompleted.
        SketchColoringAnimationShownEvent(
            imageId = imageId.value.toString(),
            gameMode = gameMode.toAnalytics()?.value ?: "None",
            categoryId = categoryId?.value?.toString() ?: "None",
            imageMode = imageMode?.toAnalytics(imageSource)?.value ?: "None",
            difficultyLevel = difficulty.toString(),
            animationShownSource = AnalyticsAnimationShownSource.PictureCompleted,
        ).also { coreAnalyticsApi.sendEvent(it) }
    }

    override fun submitPopupPictureCompletedAction(action: AnalyticsPopupPictureCompletedAction) {
        // The chosen action enum is placed in the event unchanged.
        PopupPictureCompletedActionEvent(action = action).also { coreAnalyticsApi.sendEvent(it) }
    }

    override fun submitPopupPictureCompletedClose(reason: AnalyticsPopupPictureCompletedCloseReason) {
        PopupPictureCompletedClosedEvent(reason = reason).also { coreAnalyticsApi.sendEvent(it) }
    }

    override fun submitPopupPictureCompletedOpened(imageId: ImageId) {
        // Tracked as a navigation through the navigation API, unlike the other events here, which
        // are sent through the analytics API.
        PopupPictureCompletedOpenedEvent().also { coreNavigationApi.trackNavigation(it) }
    }

}
