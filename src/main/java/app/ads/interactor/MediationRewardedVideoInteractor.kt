package app.ads.interactor

import ads.view.AdManager
import ads.view.ShowResult
import com.garvolor.colorbynumber.domain.model.IState
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeRewardedVideoInteractor
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The plugin's rewarded-video contract served by the app's own mediation manager ([AdManager], the
 * RewardedVideoManagerDomain that AdsManager loads with the server's ad config). A show asks the
 * manager under the type's name: the completion gives Rewarded when the reward was earned and
 * Closed when the video was left before its end; a refusal gives NoAd when there is nothing to show
 * (manager not started by a config, no adapter for its network, no ad loaded: the plugin contract's
 * "no ad to show", which offers the no-ads dialog) and Failed while another video shows. Each state
 * carries the show's params to the flow of the same screen and type (collectors must be subscribed
 * before the show).
 */
class MediationRewardedVideoInteractor(
    // Taken on the first show: the manager and its statistics are not built at the app's start.
    private val rewardedVideoManager: Provider<AdManager>,
) : INativeRewardedVideoInteractor {

    private data class Shown(
        val screenKey: String,
        val type: Any,
        override val result: INativeRewardedVideoInteractor.Result,
        override val params: Any?,
    ) : IState<INativeRewardedVideoInteractor.Result, Any>

    private val states = MutableSharedFlow<Shown>(extraBufferCapacity = 16)

    override fun getStateFlow(screenKey: String, type: Any, restored: Boolean): Flow<IState<INativeRewardedVideoInteractor.Result, *>> =
        states.filter { it.screenKey == screenKey && it.type == type }.map { it }

    override suspend fun showWithParams(screenKey: String, type: Any, params: Any?) {
        val reward = type.toString()
        // The manager keeps its state on the main thread.
        val result = withContext(Dispatchers.Main.immediate) {
            rewardedVideoManager.get().show(reward) { name, granted ->
                if (name == reward) {
                    val result = if (granted) INativeRewardedVideoInteractor.Result.Rewarded else INativeRewardedVideoInteractor.Result.Closed
                    states.tryEmit(Shown(screenKey, type, result, params))
                }
            }
        }
        when (result) {
            ShowResult.Success -> Unit
            // Nothing to show: no config started the manager, its network has no adapter, or no ad is loaded.
            ShowResult.NotLaunched, ShowResult.NoAdapterForNetwork, ShowResult.NoAd ->
                states.emit(Shown(screenKey, type, INativeRewardedVideoInteractor.Result.NoAd, params))
            ShowResult.AlreadyShowing -> states.emit(Shown(screenKey, type, INativeRewardedVideoInteractor.Result.Failed, params))
        }
    }
}
