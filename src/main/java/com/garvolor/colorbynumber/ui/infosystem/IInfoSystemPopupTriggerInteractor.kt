package com.garvolor.colorbynumber.ui.infosystem

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

/**
 * Offers the info system's popups while a game scene is active: the scene's creation and
 * destruction, the start check, and the time of the last change kept in the activity's saved state.
 */
interface IInfoSystemPopupTriggerInteractor {
    fun gameSceneCreated()

    fun gameSceneDestroyed()

    fun getState(): Bundle

    fun init(coroutineScope: CoroutineScope)

    fun onRestoreState(bundle: Bundle?)
}
