package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.CoroutineScope

/**
 * Starts the app's work once the plugin is initialized and lets screens wait for that.
 */
interface IAppStartupInteractor {

    fun init(coroutineScope: CoroutineScope)

    /** Runs callback at once when the plugin is initialized, else when it is. */
    fun addOnPluginInitDone(callback: () -> Unit)

    fun isPluginInitDone(): Boolean

    suspend fun waitIsInitializationDone(): PluginInitState

    /** The main screen's start (fresh or restored): returns once the app's start is done. */
    suspend fun onStartup(restored: Boolean)

    /** Opens the popup that follows the tutorial, when it is due. */
    suspend fun checkAndOpenPostTutorialPopupIfNecessary(coroutineScope: CoroutineScope)
}
