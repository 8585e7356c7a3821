// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.android

import com.garvolor.colorbynumber.domain.model.IState
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeRewardedVideoInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The SDK's rewarded videos. The stand-in never loads one: every show ends at once with
 * [INativeRewardedVideoInteractor.Result.NoAd], published with the show's params to the state
 * flow of the same screen and type (collectors must be subscribed before the show).
 */
class NativeRewardedVideoInteractor : INativeRewardedVideoInteractor {

    private data class Shown(
        val screenKey: String,
        val type: Any,
        override val result: INativeRewardedVideoInteractor.Result,
        override val params: Any?,
    ) : IState<INativeRewardedVideoInteractor.Result, Any>

    private val states = MutableSharedFlow<Shown>()

    override fun getStateFlow(
        screenKey: String,
        type: Any,
        restored: Boolean
    ): Flow<IState<INativeRewardedVideoInteractor.Result, *>> =
        states.filter { it.screenKey == screenKey && it.type == type }.map { it }

    override suspend fun showWithParams(screenKey: String, type: Any, params: Any?) {
        states.emit(Shown(screenKey, type, INativeRewardedVideoInteractor.Result.NoAd, params))
    }
}
