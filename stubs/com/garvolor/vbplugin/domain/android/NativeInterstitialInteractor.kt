// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.android

import com.garvolor.colorbynumber.domain.model.IState
import com.garvolor.colorbynumber.domain.model.InterstitialPlacement
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The SDK's interstitials. The stand-in never loads one: no placement is possible to show, and
 * every show ends at once with [INativeInterstitialInteractor.Result.Skipped], published to the
 * flow of the same screen and placement (collectors must be subscribed before the show).
 */
class NativeInterstitialInteractor : INativeInterstitialInteractor {

    private data class Ended(
        val screenKey: String,
        val placement: InterstitialPlacement,
        val kind: Kind,
        override val result: INativeInterstitialInteractor.Result,
        override val params: Any?,
    ) : IState<INativeInterstitialInteractor.Result, Any>

    /** Plain results, delayed results and states are published apart. */
    private enum class Kind { PLAIN, DELAYED, STATE }

    private val ended = MutableSharedFlow<Ended>()

    private fun of(screenKey: String, placement: InterstitialPlacement, kind: Kind) =
        ended.filter { it.screenKey == screenKey && it.placement == placement && it.kind == kind }

    override fun getResultFlow(screenKey: String, placement: InterstitialPlacement, restored: Boolean): Flow<INativeInterstitialInteractor.Result> =
        of(screenKey, placement, Kind.PLAIN).map { it.result }

    override fun getDelayedInterstitialResultFlow(screenKey: String, placement: InterstitialPlacement, restored: Boolean): Flow<INativeInterstitialInteractor.Result> =
        of(screenKey, placement, Kind.DELAYED).map { it.result }

    override fun getStateFlow(screenKey: String, placement: InterstitialPlacement, restored: Boolean): Flow<IState<INativeInterstitialInteractor.Result, *>> =
        of(screenKey, placement, Kind.STATE).map { it }

    override suspend fun isPossibleToShow(placement: InterstitialPlacement): Boolean = false

    /** The stand-in loads no interstitial. */
    override suspend fun preload(placement: InterstitialPlacement) {}

    override suspend fun showInterstitial(screenKey: String, placement: InterstitialPlacement) {
        ended.emit(Ended(screenKey, placement, Kind.PLAIN, INativeInterstitialInteractor.Result.Skipped, null))
    }

    override suspend fun showDelayedInterstitial(params: DelayedInterstitialParams, screenKey: String, placement: InterstitialPlacement) {
        ended.emit(Ended(screenKey, placement, Kind.DELAYED, params.skipped(), params))
    }

    override suspend fun showStateInterstitial(params: StateInterstitialParams, screenKey: String, placement: InterstitialPlacement) {
        ended.emit(Ended(screenKey, placement, Kind.STATE, INativeInterstitialInteractor.Result.Skipped, params))
    }
}
