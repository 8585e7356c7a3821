package com.garvolor.colorbynumber.domain.repository

/**
 * Counters kept for the game scene (times opened, shapes coloured wrongly).
 */
interface IGameSceneRepository {
    suspend fun getShapeIncorrectlyColored(): Int
    suspend fun incrementAndGetGameSceneOpened(): Int
    suspend fun incrementAndGetShapeIncorrectlyColored(): Int
}
