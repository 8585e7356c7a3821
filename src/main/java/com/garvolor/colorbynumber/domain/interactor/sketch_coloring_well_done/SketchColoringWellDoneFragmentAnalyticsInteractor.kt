package com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.analytics.event.SketchColoringAnimationShownEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.SketchColoringAnimationSkippedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.SketchColoringOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.WellDoneOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsAnimationShownSource
import com.garvolor.colorbynumber.domain.model.analytics.param.toAnalytics
import com.garvolor.colorbynumber.domain.model.store.ImageMode

import e50.SketchColoringWellDoneFragmentAnalytics

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi

import javax.inject.Inject

import com.garvolor.common.time.Duration

/**
 * Animation events go to the analytics API, while screen openings go to the navigation API.
 */
class SketchColoringWellDoneFragmentAnalyticsInteractor @Inject constructor(
    private val coreNavigationApi: ICoreNavigationApi,
    private val coreAnalyticsApi: ICoreAnalyticsApi,
) : SketchColoringWellDoneFragmentAnalytics {

    @Suppress("IntroduceWhenSubject")
    override fun submitAnimationShown(
        imageId: Long,
        gameMode: GameMode,
        categoryId: CategoryId?,
        imageMode: ImageMode?,
        imageSource: ImageSource?,
        difficulty: Int,
    ) {
        // Every optional field falls back to the string "None", so the event always carries all
        // keys. For example, imageId 42 with no category sends "42" and "None". imageMode is
        // mapped together with imageSource, and "None" is sent when the mode or its mapping is
        // null.
        coreAnalyticsApi.sendEvent(
            SketchColoringAnimationShownEvent(
                imageId = imageId.toString(),
                gameMode = gameMode?.toAnalytics()?.value ?: "None",
                categoryId = categoryId?.value?.toString() ?: "None",
                imageMode = imageMode?.let { imageMode.toAnalytics(imageSource)?.value } ?: "None",
                difficulty = difficulty.toString(),
                source = AnalyticsAnimationShownSource.GameEnd,
            )
        )
    }

    override fun submitAnimationSkipped(
        imageId: Long,
        gameMode: GameMode,
        categoryId: CategoryId?,
        imageMode: ImageMode?,
        imageSource: ImageSource?,
        difficulty: Int,
        animationTime: Duration?,
    ) {
        // Uses the same fallbacks as submitAnimationShown. animationTime is sent as its seconds
        // value in text, or "None" when absent.
        coreAnalyticsApi.sendEvent(
            SketchColoringAnimationSkippedEvent(
                imageId = imageId.toString(),
                gameMode = gameMode?.toAnalytics()?.value ?: "None",
                categoryId = categoryId?.value?.toString() ?: "None",
                imageMode = imageMode?.let { imageMode.toAnalytics(imageSource)?.value } ?: "None",
                difficulty = difficulty.toString(),
                animationTime = animationTime?.seconds?.value?.toString() ?: "None",
            )
        )
    }

    override fun submitScreenSketchColoringOpened() {
        coreNavigationApi.trackNavigation(SketchColoringOpenedEvent())
    }

    override fun submitScreenWellDoneOpened() {
        coreNavigationApi.trackNavigation(WellDoneOpenedEvent())
    }


}
