/*
 * Sends analytics for the sketch-coloring and well-done screens. Two methods build animation
 * events from image, mode, category and difficulty data and send them through the analytics API,
 * turning each missing or unmapped value into the string "None". The other two methods record
 * screen openings through the navigation API.
 */
package com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.analytics.event.SketchColoringAnimationShownEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.SketchColoringAnimationSkippedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.SketchColoringOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.WellDoneOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsAnimationShownSource
import com.garvolor.colorbynumber.domain.model.analytics.param.toAnalytics
import com.garvolor.colorbynumber.domain.model.store.ImageMode

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi

import javax.inject.Inject

import com.garvolor.common.time.Duration

/**
 * Both APIs are injected and kept as private properties, and each method uses exactly one of them.
 */
class SketchColoringWellDoneFragmentAnalyticsInteractor @Inject constructor(
    private val coreNavigationApi: ICoreNavigationApi,
    private val coreAnalyticsApi: ICoreAnalyticsApi,
) : ISketchColoringWellDoneFragmentAnalyticsInteractor {

    /**
     * Builds a shown event tagged with the GameEnd source. For example, imageId 42, a null
     * categoryId and difficulty 3 give imageId "42", categoryId "None" and difficultyLevel "3".
     */
    @Suppress("IntroduceWhenSubject")
    override fun submitAnimationShown(
        imageId: ImageId,
        mode: GameMode,
        categoryId: CategoryId?,
        imageMode: ImageMode?,
        imageSource: ImageSource?,
        difficulty: Int,
    ) {
        // imageSource only feeds the imageMode mapping, so a null imageMode gives "None" whatever
        // imageSource is. mode also falls back to "None" when its mapping returns null.
        coreAnalyticsApi.sendEvent(
            SketchColoringAnimationShownEvent(
                imageId = imageId.value.toString(),
                gameMode = mode.toAnalytics()?.value ?: "None",
                categoryId = categoryId?.value?.toString() ?: "None",
                imageMode = imageMode?.toAnalytics(imageSource)?.value ?: "None",
                difficultyLevel = difficulty.toString(),
                animationShownSource = AnalyticsAnimationShownSource.GameEnd,
            )
        )
    }

    /**
     * Works like submitAnimationShown but sets no shown source. It passes difficulty as the
     * difficulty parameter and adds animationTime, which is the string of duration's seconds
     * value, or "None" when duration is null.
     */
    override fun submitAnimationSkipped(
        imageId: ImageId,
        mode: GameMode,
        categoryId: CategoryId?,
        imageMode: ImageMode?,
        imageSource: ImageSource?,
        difficulty: Int,
        duration: Duration?,
    ) {
        coreAnalyticsApi.sendEvent(
            SketchColoringAnimationSkippedEvent(
                imageId = imageId.value.toString(),
                gameMode = mode.toAnalytics()?.value ?: "None",
                categoryId = categoryId?.value?.toString() ?: "None",
                imageMode = imageMode?.toAnalytics(imageSource)?.value ?: "None",
                difficulty = difficulty.toString(),
                animationTime = duration?.seconds?.value?.toString() ?: "None",
            )
        )
    }

    /**
     * Screen openings go through trackNavigation rather than sendEvent and take no parameters, so
     * each call sends a new event object.
     */
    override fun submitScreenSketchColoringOpened() {
        coreNavigationApi.trackNavigation(SketchColoringOpenedEvent())
    }

    override fun submitScreenWellDoneOpened() {
        coreNavigationApi.trackNavigation(WellDoneOpenedEvent())
    }


}
