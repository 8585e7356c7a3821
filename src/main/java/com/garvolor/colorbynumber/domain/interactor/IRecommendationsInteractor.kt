/*
 * Two suspending lookups return Recommendations for an image, one at game end and one at game
 * pause.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations

/**
 * Picks the images recommended after a game.
 */
interface IRecommendationsInteractor {
    suspend fun getRecommendationsForGameEnd(imageId: ImageId): Recommendations

    suspend fun getRecommendationsForGamePause(imageId: ImageId): Recommendations
}
