/*
 * Turns the outcomes of rewarded bonus videos on the game scene into inventory changes, launcher
 * unlocks, dialogs and state updates. initialize must run first: it stores the shared screen state
 * and starts observer coroutines in the caller's scope. The bucket and hint collectors pass each
 * state that carries bonus data to processRewardedResult. showNoBucketsDialog and
 * showNoHintsDialog either open a shop dialog or start a rewarded video, and that video's outcome
 * later comes back through the same collectors.
 */
package com.garvolor.colorbynumber.utils

import com.garvolor.colorbynumber.domain.interactor.audio_ads.IAudioAdInteractor
import com.garvolor.colorbynumber.domain.model.Bonus
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import com.garvolor.colorbynumber.domain.model.IState
import com.garvolor.colorbynumber.domain.model.parcelize.IImageBonusData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneState
import com.garvolor.colorbynumber.domain.utils.IBonusRewardedPopupManager
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeRewardedVideoInteractor.Result as RewardedResult
import com.garvolor.colorbynumber.navigation.AppNavigator as IBonusRewardedPopupRouter
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IRewardedVideoInteractor

/**
 * Built by BonusRewardedPopupManager__Factory, which passes the eleven dependencies in this order.
 */
class BonusRewardedPopupManager @Inject constructor(
    private val router: IBonusRewardedPopupRouter,
    private val popupInteractor: IPopupInteractor,
    private val rewardedVideoInteractor: IRewardedVideoInteractor,
    private val dispatchers: IDispatchers,
    private val applicationScope: IApplicationScope,
    private val inventoryInteractor: IInventoryInteractor,
    private val params: IFragmentInteractorParams,
    private val coreNetworkApi: ICoreNetworkApi,
    private val userBenefitsInteractor: IUserBenefitsInteractor,
    private val singleJobCoroutineLauncher: SingleJobCoroutineLauncher,
    private val audioAdInteractor: IAudioAdInteractor,
) : IBonusRewardedPopupManager {

    /**
     * Set only by initialize and read by processRewardedResult, showBonusBucket and showBonusHint;
     * reading it before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var state: State<IGameSceneState>

    @Suppress("UNCHECKED_CAST")
    override fun initialize(coroutineScope: CoroutineScope, restored: Boolean, state: State<*>, gameInfoCallback: () -> CurrentGameInfo) {
        // The generic argument is erased at runtime, so this cast never fails here; a State of
        // another type shows up only where its values are used.
        this.state = state as State<IGameSceneState>
        // State is assigned before any observer starts, so the collectors can update it; each
        // observer has its own coroutine so one long collect does not hold up the others.
        coroutineScope.launch {
            observeBonusPopups(restored, gameInfoCallback)
        }
        coroutineScope.launch { observeNoAds() }
        coroutineScope.launch { observeGameInfo(restored, gameInfoCallback) }
        coroutineScope.launch { observeConnection() }
        coroutineScope.launch { observeLauncher() }
    }

    // Each state of this screen's bonus bucket and bonus hint videos goes to processRewardedResult
    // with the amount and game it was shown for; states without params are dropped.
    private suspend fun observeBonusPopups(restored: Boolean, gameInfoCallback: () -> CurrentGameInfo) {
        // coroutineScope suspends until both collectors finish, and a failure in one cancels the
        // other.
        coroutineScope {
            launch { observeBonus(rewardedVideoInteractor.getBonusBucketFlow(params.screenKey, restored), Bonus.BUCKET, gameInfoCallback) }
            launch { observeBonus(rewardedVideoInteractor.getBonusHintFlow(params.screenKey, restored), Bonus.HINT, gameInfoCallback) }
        }
    }

    private suspend fun observeBonus(states: Flow<IState<RewardedResult, *>>, bonus: Bonus, gameInfoCallback: () -> CurrentGameInfo) {
        // params must be IImageBonusData or null; any other type throws ClassCastException and
        // ends this collector.
        states.collect { state ->
            val data = state.params as IImageBonusData?
            if (data != null) {
                processRewardedResult(state.result, bonus, data.increaseBy, data.gameInfo, gameInfoCallback)
            }
        }
    }

    private suspend fun observeNoAds() {
    }

    private suspend fun observeGameInfo(restored: Boolean, gameInfoCallback: () -> CurrentGameInfo) {
    }

    private suspend fun observeConnection() {
    }

    private suspend fun observeLauncher() {
    }

    private suspend fun processRewardedResult(
        result: RewardedResult,
        bonus: Bonus,
        count: Int,
        gameInfo: CurrentGameInfo,
        gameInfoCallback: () -> CurrentGameInfo,
    ) {
        // Branches on the constant's declaration position, so reordering the Result constants
        // changes which branch runs; an ordinal outside 0 to 3 runs no branch but still reaches
        // the state update.
        when (result.ordinal) {
            0 -> {
                // Grants the reward in the background, independent of the screen lifecycle
                when (bonus) {
                    // Neither launch is awaited, so the unlock, onRewardedShown and state update
                    // below can run before the count is stored; for example, a count of 3 for
                    // BUCKET adds three buckets later on the io dispatcher.
                    Bonus.BUCKET -> applicationScope.launch(dispatchers.io) {
                        inventoryInteractor.incrementBucketsCount(count)
                    }
                    Bonus.HINT -> applicationScope.launch(dispatchers.io) {
                        inventoryInteractor.incrementHintCount(count)
                    }
                }
                singleJobCoroutineLauncher.unlock()
                audioAdInteractor.onRewardedShown()
            }
            1 -> {
                // Reads the network status once; Offline gets the no-connection dialog with the
                // game info saved with the video, while any other status gets the no-ads-left
                // dialog with fresh info from gameInfoCallback.
                if (coreNetworkApi.networkStatusFlow.value == NetworkStatus.Offline) {
                    val popup = popupInteractor.bonusOnGameSceneCloseNoConnection()
                    router.showNoConnectionDialogFromGameScene(popup, gameInfo, bonus)
                } else {
                    router.showNoAdsLeftDialogFromGameScene(gameInfoCallback(), bonus)
                }
            }
            // These two results only release the launcher; no inventory change or dialog follows.
            2, 3 -> singleJobCoroutineLauncher.unlock()
        }
        // Runs after every branch, so each collected result leaves state at the same value
        // whatever the outcome.
        state.update(ReadyState(12))
    }

    override suspend fun showNoBucketsDialog(gameInfo: CurrentGameInfo, increaseBy: Int) {
        // first suspends until userBenefitsFlow emits and then uses only that value, so later
        // changes to the shop flag do not affect this call.
        val userBenefits = userBenefitsInteractor.userBenefitsFlow.first()
        if (userBenefits.isShopEnabled) {
            router.showNoMoreBucketsDialogFromGameScene(gameInfo, increaseBy)
        } else {
            // With the shop off, the player goes straight to the bucket rewarded video instead of
            // a purchase dialog.
            showBonusBucket(gameInfo, increaseBy)
        }
    }

    override suspend fun showNoHintsDialog(gameInfo: CurrentGameInfo, increaseBy: Int) {
        val userBenefits = userBenefitsInteractor.userBenefitsFlow.first()
        if (userBenefits.isShopEnabled) {
            router.showNoMoreHintsDialogFromGameScene(gameInfo, increaseBy)
        } else {
            showBonusHint(gameInfo, increaseBy)
        }
    }

    private suspend fun showBonusBucket(gameInfo: CurrentGameInfo, easyBucketCount: Int) {
        // State is updated before the video starts; the outcome later arrives on the bucket flow
        // that observeBonusPopups collects for the same screenKey.
        state.update(ReadyState(11))
        rewardedVideoInteractor.showBonusBucket(params.screenKey, easyBucketCount, gameInfo)
    }

    private suspend fun showBonusHint(gameInfo: CurrentGameInfo, hintsCount: Int) {
        state.update(ReadyState(13))
        rewardedVideoInteractor.showBonusHint(params.screenKey, hintsCount, gameInfo)
    }
}
