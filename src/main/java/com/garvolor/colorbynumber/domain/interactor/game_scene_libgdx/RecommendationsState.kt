package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations

/**
 * Where the game scene's recommendations for the game's end stand: still loading, or loaded.
 */
sealed class RecommendationsState

/** Not loaded yet. */
data object RecommendationsLoading : RecommendationsState()

/** Loaded; [recommendations] may have empty slots. */
data class RecommendationsLoaded(val recommendations: Recommendations) : RecommendationsState()
