package com.garvolor.colorbynumber.domain.interactor

import interactors.PluginInitState
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the app start (plugin initialisation) and tells who waits when it is done.
 */
interface IAppStartupInteractor {
    fun init(coroutineScope: CoroutineScope)

    fun addOnPluginInitDone(callback: () -> Unit)

    fun isPluginInitDone(): Boolean

    suspend fun waitIsInitializationDone(): PluginInitState
}
