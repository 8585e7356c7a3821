package app.ads.interactor

import ads.view.AdLoadState
import ads.view.AdLoader2
import com.garvolor.colorbynumber.domain.model.IState
import com.garvolor.colorbynumber.domain.model.InterstitialPlacement
import com.garvolor.vbplugin.domain.android.DelayedInterstitialParams
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor
import com.garvolor.vbplugin.domain.android.StateInterstitialParams
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The plugin's interstitial contract served by the app's own mediation manager ([AdLoader2], the
 * InterstitialManagerDomain that AdsManager starts with the server's ad config). A show asks the
 * manager for the placement's position (its rawValue, the name the config's allowedPositions
 * use): Shown once the manager's completion runs (the ad was closed), Skipped at once for any
 * answer but Idle, as the older generation's InterstitialInteractor maps it. Each result goes to
 * the flow of the same screen, placement and kind (collectors must be subscribed before the show).
 */
class MediationInterstitialInteractor(
    // Taken on the first show: the manager and its statistics are not built at the app's start.
    private val interstitialManager: Provider<AdLoader2>,
) : INativeInterstitialInteractor {

    private data class Ended(
        val screenKey: String,
        val placement: InterstitialPlacement,
        val kind: Kind,
        override val result: INativeInterstitialInteractor.Result,
        override val params: Any?,
    ) : IState<INativeInterstitialInteractor.Result, Any>

    /** Plain results, delayed results and states are published apart. */
    private enum class Kind { PLAIN, DELAYED, STATE }

    private val ended = MutableSharedFlow<Ended>(extraBufferCapacity = 16)

    private fun of(screenKey: String, placement: InterstitialPlacement, kind: Kind) =
        ended.filter { it.screenKey == screenKey && it.placement == placement && it.kind == kind }

    override fun getResultFlow(screenKey: String, placement: InterstitialPlacement, restored: Boolean): Flow<INativeInterstitialInteractor.Result> =
        of(screenKey, placement, Kind.PLAIN).map { it.result }

    override fun getDelayedInterstitialResultFlow(screenKey: String, placement: InterstitialPlacement, restored: Boolean): Flow<INativeInterstitialInteractor.Result> =
        of(screenKey, placement, Kind.DELAYED).map { it.result }

    override fun getStateFlow(screenKey: String, placement: InterstitialPlacement, restored: Boolean): Flow<IState<INativeInterstitialInteractor.Result, *>> =
        of(screenKey, placement, Kind.STATE).map { it }

    /**
     * A placement is showable when the manager would show there now (its gates from the served
     * config: started, allowed position, delay since the last ad, a loaded ad).
     */
    override suspend fun isPossibleToShow(placement: InterstitialPlacement): Boolean =
        withContext(Dispatchers.Main) { interstitialManager.get().showState(placement.rawValue) == AdLoadState.Idle }

    /** The manager loads its next ad by itself once started and after each show. */
    override suspend fun preload(placement: InterstitialPlacement) {}

    override suspend fun showInterstitial(screenKey: String, placement: InterstitialPlacement) =
        show(screenKey, placement, Kind.PLAIN, null)

    override suspend fun showDelayedInterstitial(params: DelayedInterstitialParams, screenKey: String, placement: InterstitialPlacement) =
        show(screenKey, placement, Kind.DELAYED, params)

    override suspend fun showStateInterstitial(params: StateInterstitialParams, screenKey: String, placement: InterstitialPlacement) =
        show(screenKey, placement, Kind.STATE, params)

    private suspend fun show(screenKey: String, placement: InterstitialPlacement, kind: Kind, params: Any?) {
        // The manager keeps its state on the main thread, where its start runs. The call is handed
        // over there as an ad SDK's show is: the answer comes after the caller has gone on.
        val state = withContext(Dispatchers.Main) {
            interstitialManager.get().showAd(placement.rawValue) {
                ended.tryEmit(Ended(screenKey, placement, kind, INativeInterstitialInteractor.Result.Shown, params))
            }
        }
        if (state !is AdLoadState.Idle) {
            ended.emit(Ended(screenKey, placement, kind, INativeInterstitialInteractor.Result.Skipped, params))
        }
    }
}
