/*
 * Turns hint and bucket bonus requests into ads and credits the bonus counters from the ad
 * results. When the player runs out, showNoHintsDialog or showNoBucketsDialog either opens a
 * dialog or goes straight to a rewarded-ad request, depending on remote config. Popup actions from
 * the queue are filtered by kind and forwarded to rewardedVideoInteractor. Results from the
 * rewarded and interstitial sources are routed by RewardKind to the bonus counters, to
 * interstitialInteractor, or to the no-ads dialog. The collectors only run after initialize is
 * called with a live scope.
 */
package app.analytics

import app.ads.interactor.AdvertisingController
import app.ads.interactor.AdvertisingInteractor
import app.config.remote.RemoteConfigSource
import app.core.RequestProvider
import app.handler.di.PopupActionQueue
import app.reward.bonus.GameBonusInteractor
import app.screens.NoAdsYetDialogScreen
import app.screens.NoMoreBucketsDialogScreen
import app.screens.NoMoreHintsScreen
import app.ui.base.ScreenRouter
import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BonusRewardedPopupManager(
    private val globalRouter: ScreenRouter,
    private val popupManager: PopupActionQueue,
    private val rewardedVideoInteractor: AdvertisingInteractor,
    private val interstitialInteractor: AdvertisingController,
    private val dispatchers: RequestProvider,
    private val bonusInteractor: GameBonusInteractor,
    private val remoteConfigInteractor: RemoteConfigSource
) : TaskHandler {
    /**
     * Selects which bonus counter a result credits and which interstitialInteractor setter
     * receives the amount.
     */
    enum class RewardKind {
        BUCKET,
        HINT
    }

    /**
     * Only COMPLETED grants anything. UNAVAILABLE opens NoAdsYetDialogScreen on GlobalScope
     * because this function does not suspend. Every other result is ignored.
     */
    private fun routeInterstitialResult(it: AdvertisingController.AdResult, kind: RewardKind, amount: Int) {
        when (it) {
            AdvertisingController.AdResult.COMPLETED -> {
                when (kind) {
                    RewardKind.HINT -> incrementHintCount(amount)
                    RewardKind.BUCKET -> incrementBucketCount(amount)
                }
            }
            AdvertisingController.AdResult.UNAVAILABLE -> GlobalScope.launch(dispatchers.createRequestContext()) {
                globalRouter.navigateToScreen(NoAdsYetDialogScreen())
            }
            else -> Unit
        }
    }

    /**
     * REWARDED credits the counter. CLOSED or FAILED_TO_SHOW credits nothing and passes the amount
     * to interstitialInteractor instead. For example, a bucket ad for 3 that ends CLOSED calls
     * setCount(3). Other states are ignored.
     */
    private fun routeRewardedResult(it: AdvertisingInteractor.AdState, kind: RewardKind, amount: Int) {
        when (it) {
            AdvertisingInteractor.AdState.REWARDED -> {
                when (kind) {
                    RewardKind.HINT -> incrementHintCount(amount)
                    RewardKind.BUCKET -> incrementBucketCount(amount)
                }
            }
            AdvertisingInteractor.AdState.CLOSED, AdvertisingInteractor.AdState.FAILED_TO_SHOW -> {
                when (kind) {
                    RewardKind.HINT -> interstitialInteractor.setLevel(amount)
                    RewardKind.BUCKET -> interstitialInteractor.setCount(amount)
                }
            }
            else -> Unit
        }
    }

    /**
     * Launches six independent collectors, one result stream and one request stream per kind, with
     * the two kinds mirroring each other. They run until the scope is cancelled, and isOn is
     * passed unchanged to each result source.
     */
    override fun initialize(scope: CoroutineScope, isOn: Boolean) {
        scope.launch {
            rewardedVideoInteractor.g(AdvertisingInteractor.AdKey.BONUS_HINT, isOn)
                .collect {
                    // The cast is nullable, so results without params are skipped. Non-null params
                    // of a different class would throw ClassCastException and end this collector.
                    val params = it.params as PopupAction.ShowRewardAdForHints?
                    if (params != null) {
                        routeRewardedResult(it.result, RewardKind.HINT, params.increaseBy)
                    }
                }
        }

        scope.launch {
            interstitialInteractor.observeAdsResult(isOn)
                .collect {
                    val params = it.params
                    // Only Countable params carry an amount; results with any other params are
                    // dropped.
                    if (params is AdvertisingController.Countable) {
                        routeInterstitialResult(it.result, RewardKind.HINT, params.count)
                    }
                }
        }

        scope.launch {
            // HintPopupFilterFlow emits only ShowRewardAdForHints values, which is what makes the
            // unchecked cast below succeed.
            HintPopupFilterFlow(popupManager.actions)
                .collect {
                    rewardedVideoInteractor.d(
                        AdvertisingInteractor.AdKey.BONUS_HINT,
                        it as PopupAction.ShowRewardAdForHints
                    )
                }
        }

        scope.launch {
            // Mirrors the hint collector above, taking the amount from the buckets field instead.
            rewardedVideoInteractor.g(AdvertisingInteractor.AdKey.BONUS_BUCKET, isOn)
                .collect {
                    val params = it.params as PopupAction.ShowRewardAdForBuckets?
                    if (params != null) {
                        routeRewardedResult(it.result, RewardKind.BUCKET, params.buckets)
                    }
                }
        }

        scope.launch {
            // Results from observeAdStatus are credited as buckets, while those from
            // observeAdsResult are credited as hints.
            interstitialInteractor.observeAdStatus(isOn)
                .collect {
                    val params = it.params
                    if (params is AdvertisingController.Countable) {
                        routeInterstitialResult(it.result, RewardKind.BUCKET, params.count)
                    }
                }
        }

        scope.launch {
            // BucketPopupFilterFlow guarantees that the cast to ShowRewardAdForBuckets holds.
            BucketPopupFilterFlow(popupManager.actions)
                .collect {
                    rewardedVideoInteractor.d(
                        AdvertisingInteractor.AdKey.BONUS_BUCKET,
                        it as PopupAction.ShowRewardAdForBuckets
                    )
                }
        }
    }

    /**
     * Suspends until the config is loaded. If showPopupForRewardedBonuses is true,
     * NoMoreHintsScreen(increaseBy) is shown. Otherwise the dialog is skipped and the same action
     * type the queue would carry is sent directly.
     */
    override suspend fun showNoHintsDialog(increaseBy: Int) {
        val config = remoteConfigInteractor.loadConfig()

        if (config.showPopupForRewardedBonuses) {
            globalRouter.navigateToScreen(NoMoreHintsScreen(increaseBy))
        } else {
            rewardedVideoInteractor.d(
                AdvertisingInteractor.AdKey.BONUS_HINT,
                PopupAction.ShowRewardAdForHints(increaseBy)
            )
        }
    }

    /**
     * Same decision as showNoHintsDialog, using the bucket screen and action.
     */
    override suspend fun showNoBucketsDialog(increaseBy: Int) {
        val config = remoteConfigInteractor.loadConfig()

        if (config.showPopupForRewardedBonuses) {
            globalRouter.navigateToScreen(NoMoreBucketsDialogScreen(increaseBy))
        } else {
            rewardedVideoInteractor.d(
                AdvertisingInteractor.AdKey.BONUS_BUCKET,
                PopupAction.ShowRewardAdForBuckets(increaseBy)
            )
        }
    }

    /**
     * Runs on GlobalScope, so the increment is not tied to the caller's scope. The caller gets no
     * result or error back.
     */
    fun incrementBucketCount(count: Int) {
        GlobalScope.launch(dispatchers.createMaybe()) {
            bonusInteractor.incrementBucketCount(count)
        }
    }
    fun incrementHintCount(count: Int) {
        GlobalScope.launch(dispatchers.createMaybe()) {
            bonusInteractor.incrementHintCount(count)
        }
    }
}
