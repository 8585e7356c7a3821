/*
 * Drives unlocking a picture through a rewarded video and routes the user to a screen based on how
 * the ad ended. showRewardDialog loads the remote config and either opens an unlock screen first
 * or starts the video at once. initialize starts two collectors in the caller's scope. One turns
 * queued ShowRewardAdForImage actions into rewarded video requests. The other takes each rewarded
 * result for the unlock placement and passes it, with its action, to processRewardedResult.
 * Results are only handled after initialize has run and while that scope is active.
 */
package app.analytics

import app.ads.interactor.AdvertisingInteractor
import app.ads.interactor.AdvertisingInteractor.AdState
import app.ads.interactor.AdvertisingInteractor.Placement.UNLOCK_PICTURE
import app.config.remote.RemoteConfigSource
import app.core.RequestProvider
import app.handler.di.PopupActionQueue
import app.screens.GameStartScreen
import app.screens.ImageUnlockScreen
import app.screens.NoAdsLeftScreen
import app.screens.SomethingWentWrongScreen
import app.ui.base.ScreenRouter
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.ui.model.ImageArg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class UnlockImageRewardedPopupManager(
    private val globalRouter: ScreenRouter,
    private val rewardedVideoInteractor: AdvertisingInteractor,
    private val popupManager: PopupActionQueue,
    private val remoteConfigInteractor: RemoteConfigSource,
    private val rectManager: ScreenRectProvider,
    private val dispatchers: RequestProvider
) : ImageArgLoader {

    /**
     * Each call launches two more long-lived collectors in coroutineScope, so it is meant to run
     * once per scope.
     */
    override fun initialize(coroutineScope: CoroutineScope, isActive: Boolean) {
        coroutineScope.launch {
            // An entry's params must be null or a ShowRewardAdForImage, and entries with null
            // params are dropped without navigation.
            rewardedVideoInteractor.observeRewardedResults(UNLOCK_PICTURE, isActive).collect { entry ->
                val showPopupInfo = entry.params as PopupAction.ShowRewardAdForImage?
                if (showPopupInfo != null) {
                    // Each result gets its own child coroutine on the context from
                    // createCompletable, so collection can move on to the next result while
                    // navigation is still running.
                    coroutineScope.launch(dispatchers.createCompletable()) {
                        processRewardedResult(entry.result as AdState, showPopupInfo)
                    }
                }
            }
        }
        // Every popup request for a rewarded image starts the rewarded video.
        coroutineScope.launch {
            popupManager.actions
                .filterIsInstance<PopupAction.ShowRewardAdForImage>()
                .collect { action ->
                    rewardedVideoInteractor.showRewardedVideo(UNLOCK_PICTURE, action)
                }
        }
    }

    override suspend fun showRewardDialog(imageArg: ImageArg) {
        // The config is loaded again on every call, so a changed flag applies to the next unlock
        // attempt.
        val configuration = remoteConfigInteractor.loadConfig()
        if (configuration.showPopupForRewardedPictures) {
            globalRouter.navigateToScreen(ImageUnlockScreen(imageArg))
        } else {
            rewardedVideoInteractor.showRewardedVideo(UNLOCK_PICTURE, PopupAction.ShowRewardAdForImage(imageArg))
        }
    }

    private suspend fun navigateToGameScreen(imageArg: ImageArg) {
        val configuration = remoteConfigInteractor.loadConfig()
        val showInterstitialAfterRewarded = configuration.showInterstitialAfterRewarded
        val clickedRect = rectManager.getSafeArea()
        // The copy keeps every other field of the argument and only replaces clickedRect with the
        // current safe area.
        val newImageArg = imageArg.copy(clickedRect = clickedRect)
        globalRouter.navigateToScreen(
            GameStartScreen(
                newImageArg,
                autoStart = showInterstitialAfterRewarded,
                isRestored = true
            )
        )
    }

    suspend fun processRewardedResult(result: AdState, showPopupInfo: PopupAction.ShowRewardAdForImage) {
        when (result) {
            // A dismissed video changes no screen, and the picture stays locked.
            AdState.Dismiss -> Unit
            AdState.Reward -> {
                navigateToGameScreen(showPopupInfo.arg)
            }
            AdState.NoAdsLeft -> {
                globalRouter.navigateToScreen(NoAdsLeftScreen)
            }
            AdState.SomethingWentWrong -> {
                // The original action is passed along, so the error screen has the picture
                // argument it needs to retry.
                globalRouter.navigateToScreen(SomethingWentWrongScreen(showPopupInfo))
            }
        }
    }
}
