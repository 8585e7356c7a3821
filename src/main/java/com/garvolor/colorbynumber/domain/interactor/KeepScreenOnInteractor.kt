package com.garvolor.colorbynumber.domain.interactor

import interactors.IKeepScreenOnInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository

class KeepScreenOnInteractor @Inject constructor(
    private val remoteConfigRepository: IRemoteConfigRepository,
) : IKeepScreenOnInteractor {
    /**
     * Starts false, so the screen may sleep until an open event arrives.
     */
    override val isKeepScreenOnFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Each call overwrites the flag and the last event wins. Opening uses the cached remote value,
     * and closing always clears it.
     */
    private suspend fun updateKeepScreenOn(isGameStartPopupEnabled: Boolean) {
        if (isGameStartPopupEnabled) {
            isKeepScreenOnFlow.value = remoteConfigRepository.getCurrentCached().preventAutoSleep
        } else {
            isKeepScreenOnFlow.value = false
        }
    }

    override suspend fun onGameStartPopupOpened() {
        updateKeepScreenOn(true)
    }

    override suspend fun onGameStartPopupClosed() {
        updateKeepScreenOn(false)
    }

    override suspend fun onGameSceneOpened() {
        updateKeepScreenOn(true)
    }

    override suspend fun onGameSceneClosed() {
        updateKeepScreenOn(false)
    }
}
