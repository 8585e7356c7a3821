/*
 * Turns one game-end button action into a GameEndActionEvent, in which every field is a string,
 * and hands it to the shared analytics submitter together with the core analytics API. Values that
 * are missing or cannot be mapped become the literal "None", so every field of the event is always
 * filled.
 */
package com.garvolor.colorbynumber.domain.interactor.gameend

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.analytics.event.GameEndActionEvent
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsGameEndAction
import com.garvolor.colorbynumber.domain.model.analytics.param.toAnalytics
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.analytics.AnalyticsEventSubmitter as AnalyticsDispatcher

import javax.inject.Inject

/**
 * Sends the game end's button actions with the finished picture's details.
 */
class GameEndFragmentAnalyticsInteractor @Inject constructor(
    private val coreAnalyticsApi: ICoreAnalyticsApi
) : IGameEndFragmentAnalyticsInteractor {

    /**
     * The game end interactor calls this once for each share, save or replay tap. Difficulty is
     * sent as its integer text, so 3 becomes "3".
     */
    override fun submitAction(
        imageId: Long,
        gameMode: GameMode,
        categoryId: CategoryId?,
        imageMode: ImageMode?,
        imageSource: ImageSource?,
        difficulty: Int,
        action: AnalyticsGameEndAction
    ) {
        // gameMode.toAnalytics() may return null, and categoryId, imageMode and imageSource may
        // each be null; each of those cases falls back to "None". The picture value comes from the
        // image mode mapped together with its source, so a null image mode gives "None" even when
        // the source is known.
        val analyticsEvent = GameEndActionEvent(
            imageId = "$imageId",
            gameMode = gameMode.toAnalytics()?.value ?: "None",
            categoryId = categoryId?.let { "${it.value}" } ?: "None",
            pictureValue = imageMode?.toAnalytics(imageSource)?.value ?: "None",
            difficulty = "$difficulty",
            action = action
        )

        // The aliased AnalyticsEventSubmitter receives the core analytics API with each event.
        AnalyticsDispatcher.submit(analyticsEvent, coreAnalyticsApi)
    }
}
