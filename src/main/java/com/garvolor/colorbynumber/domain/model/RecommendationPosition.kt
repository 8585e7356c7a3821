package com.garvolor.colorbynumber.domain.model

/**
 * The slot of a recommended picture on the game end screen, first to third.
 */
enum class RecommendationPosition {
    FIRST,
    SECOND,
    THIRD,
}
