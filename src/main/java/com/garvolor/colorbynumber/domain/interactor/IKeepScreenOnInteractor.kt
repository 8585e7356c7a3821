package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the screen on while the game start popup or the game is open.
 */
interface IKeepScreenOnInteractor {
    val isKeepScreenOnFlow: MutableStateFlow<Boolean>

    suspend fun onGameStartPopupOpened()

    suspend fun onGameStartPopupClosed()

    suspend fun onGameSceneOpened()

    suspend fun onGameSceneClosed()
}
