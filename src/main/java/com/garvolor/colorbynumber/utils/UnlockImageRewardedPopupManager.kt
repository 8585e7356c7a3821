/*
 * Unlocks a picture through a rewarded video and then opens the game-start popup for it. init has
 * to run first with a coroutine scope, so that a collector is listening on the unlock-picture flow
 * keyed by this screen's screenKey. showRewardDialog then only asks the rewarded-video interactor
 * to play the video under that same key. Each outcome comes back through the flow and is sorted by
 * its ordinal into one of three paths: navigation, a no-connection or no-ads-left dialog, or
 * nothing. Navigation records the click, rebuilds the image arg with a freshly calculated rect,
 * and passes it to the router.
 */
package com.garvolor.colorbynumber.utils

import com.garvolor.colorbynumber.domain.interactor.IGameStartTrackerInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IRewardedVideoInteractor
import com.garvolor.colorbynumber.domain.model.parcelize.IUnlockPictureData as RewardedUnlockRequest
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.colorbynumber.data.model.ImageArgFactory
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeRewardedVideoInteractor.Result as RewardedVideoResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import javax.inject.Inject

class UnlockImageRewardedPopupManager @Inject constructor(
    private val router: IUnlockImageRewardedPopupRouter,
    private val rewardedVideoInteractor: IRewardedVideoInteractor,
    private val popupInteractor: IPopupInteractor,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val rectManager: RectManager,
    private val dispatchers: IDispatchers,
    private val params: IFragmentInteractorParams,
    private val coreNetworkApi: ICoreNetworkApi,
    private val gameStartTrackerInteractor: IGameStartTrackerInteractor,
) : IUnlockImageRewardedPopupManager {
    /**
     * Each launch is its own coroutine in the caller's scope, so the three jobs run side by side
     * and stop when that scope is cancelled; calling init twice would start a second set of
     * collectors.
     */
    override fun init(coroutineScope: CoroutineScope, restored: Boolean) {
        coroutineScope.launch { handleRestore(restored, coroutineScope) }
        coroutineScope.launch {observeRewardedResults(restored)}
        coroutineScope.launch {observeGameStartEvents()}
    }

    // init launches these three, but the first commit has no bodies for handleRestore and
    // observeGameStartEvents (four of BonusRewardedPopupManager's observers stand empty the same way); what
    // they observe is not shown, so they do nothing yet.
    private suspend fun handleRestore(restored: Boolean, coroutineScope: CoroutineScope) {
    }

    // Each state of the unlock-picture video of this screen goes to processRewardedResult with the
    // request it was shown for; states without params are dropped.
    private suspend fun observeRewardedResults(restored: Boolean) {
        // restored is handed straight to the interactor, which picks the flow for this screen's
        // key; collect suspends for as long as the launching scope lives.
        rewardedVideoInteractor.getUnlockPictureFlow(params.screenKey, restored).collect { state ->
            val request = state.params as RewardedUnlockRequest?
            if (request != null) {
                processRewardedResult(state.result, request)
            }
        }
    }

    private suspend fun observeGameStartEvents() {
    }

    /**
     * Nothing is returned here; the video's outcome arrives later through observeRewardedResults,
     * which only sees it because both use params.screenKey.
     */
    override suspend fun showRewardDialog(arg: IImageArg, tabsSource: TabsSource, gameSource: GameSource) {
        val fragmentKey = params.screenKey
        rewardedVideoInteractor.showUnlockPicture(fragmentKey, arg, tabsSource, gameSource)
    }

    private suspend fun navigateToGameScreen(imageArg: IImageArg, tabsSource: TabsSource, garbageSource: GameSource) {
        val imageId = imageArg.imageItem.imageId
        // The tracker is told about the click before the rect is computed and the popup is shown.
        gameStartTrackerInteractor.onImageClicked(imageId, garbageSource)
        // The calculated rect is copied into the factory one edge at a time, so the new arg
        // carries plain left, top, right and bottom values.
        val rect = rectManager.calculateImageRect()

        val newImageArg = ImageArgFactory.createImageArg(
            imageArg.imageItem,
            ImageArgFactory.createRect(
                rect.left,
                rect.top,
                rect.right,
                rect.bottom
            )
        )

        val gameSource = garbageSource
        // The same source value is passed on for both the tracker and the popup, always with the
        // LevelStart interstitial placement.
        router.showGameStartPopup(newImageArg, true, tabsSource, gameSource, false, GameStartInterstitialPlacement.LevelStart)

    }

    // Handles the outcome of the unlock rewarded video by its ordinal.
    private suspend fun processRewardedResult(result: RewardedVideoResult, request: RewardedUnlockRequest) {
        // Ordinal 0 navigates at once, 1 takes the fallback below, 2 and 3 are ignored, and any
        // other ordinal throws.
        when (result.ordinal) {
            0 -> navigateToGameScreen(request.arg, request.tabsSource, request.gameSource)
            1 -> {
                // Reads the status at the moment the result arrives, with no waiting; only Offline
                // leads to the no-connection dialog.
                if (coreNetworkApi.networkStatusFlow.value == NetworkStatus.Offline) {
                    router.showNoConnectionDialogFromUnlockImage(popupInteractor.unlockImageCloseNoConnection())
                } else {
                    // Suspends until the config updates flow emits once and uses that first value,
                    // so this branch waits if nothing has been emitted yet.
                    val remoteConfig = remoteConfigRepository.updates.take(1).first()
                    // With playRewardedWithoutAd set, the picture opens even though this ordinal
                    // was reported; otherwise the no-ads-left dialog is shown for the request's
                    // game source.
                    if (remoteConfig.playRewardedWithoutAd) {
                        navigateToGameScreen(request.arg, request.tabsSource, request.gameSource)
                    } else {
                        router.showNoAdsLeftDialog(request.gameSource)
                    }
                }
            }
            2, 3 -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
