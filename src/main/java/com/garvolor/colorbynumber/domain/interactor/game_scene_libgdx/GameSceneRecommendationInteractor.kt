/*
 * Supplies end-of-game recommendations for the game scene and preloads their previews. init either
 * reuses recommendations already held in the fragment state or loads them on the computation
 * dispatcher, then publishes the result in recommendationsState. getRecommendations reads that
 * flow synchronously and falls back to an empty set while loading is unfinished. Preloading of
 * slot previews starts each time recommendations are published.
 */
package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.interactor.IRecommendationsInteractor
import com.garvolor.colorbynumber.domain.model.Preview
import com.garvolor.colorbynumber.domain.model.PreviewPriority
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.domain.repository.IPreloadPreviewRepository

import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State

import com.garvolor.logger.Logger

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GameSceneRecommendationInteractor @Inject internal constructor(
    private val state: State<IGameSceneLibgdxFragmentState>,
    private val params: IFragmentInteractorParams,
    private val dispatchers: IDispatchers,
    private val recommendationsInteractor: IRecommendationsInteractor,
    private val preloadPreviewRepository: IPreloadPreviewRepository,
) {
    /**
     * Starts as RecommendationsLoading, and the shown code only ever replaces it with
     * RecommendationsLoaded.
     */
    val recommendationsState = MutableStateFlow<RecommendationsState>(RecommendationsLoading)

    fun init(coloringProgressFlow: Flow<Unit>) {
        val currentState = state.get()
        val recommendations = currentState.recommendations
        // Recommendations already in state are published at once, with no wait.
        if (recommendations != null) {
            preloadPreviews(recommendations)
            recommendationsState.update { RecommendationsLoaded(recommendations) }
        } else {
            // Read from the snapshot taken at init, as is the image id used below.
            val waitTime = currentState.waitTimeToStartRecommendation
            params.coroutineScope.launch(dispatchers.computation) {
                var loadedRecommendations = recommendationsInteractor.getRecommendationsForGameEnd(currentState.imageArg.imageItem.imageId)
                // A fully empty result is fetched once more after the first coloring progress
                // event. The second result is published even if it is still empty, and the wait
                // time is not applied on this path.
                if (loadedRecommendations.isFullyEmpty) {
                    coloringProgressFlow.first()
                    loadedRecommendations = recommendationsInteractor.getRecommendationsForGameEnd(currentState.imageArg.imageItem.imageId)
                } else {
                    delay(waitTime)
                }
                preloadPreviews(loadedRecommendations)
                recommendationsState.value = RecommendationsLoaded(loadedRecommendations)
            }
        }
    }

    companion object

    /**
     * Gathers up to three previews from the slots in order, skipping null slots or previews; when
     * none are found, no preload job is launched.
     */
    private fun preloadPreviews(recommendations: Recommendations) {
        val previewList = ArrayList<Preview>().apply {
            recommendations.firstSlot?.preview?.let(::add)
            recommendations.secondSlot?.preview?.let(::add)
            recommendations.thirdSlot?.preview?.let(::add)
        }

        if (previewList.isNotEmpty()) {
            params.coroutineScope.launch(dispatchers.computation) {
                preloadPreviewRepository.preloadPreviews(previewList, PreviewPriority.NORMAL)
            }
        }
    }

    /**
     * A caller reading before loading ends gets a non-fatal log and an all-null Recommendations
     * instead of an exception.
     */
    fun getRecommendations(): Recommendations = when (val origState = recommendationsState.value) {
        RecommendationsLoading -> {
            Logger.nonFatal(Exception("Recommendations are not ready yet"))
            Recommendations(null, null, null, null)
        }
        is RecommendationsLoaded -> {
            origState.recommendations
        }
    }
}
