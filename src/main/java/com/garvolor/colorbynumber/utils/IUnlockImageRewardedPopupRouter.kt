package com.garvolor.colorbynumber.utils

import com.garvolor.colorbynumber.data.popup.UnlockImageNoConnectionCloseAction
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.TabsSource

/**
 * The moves UnlockImageRewardedPopupManager makes after the unlock video: the game start popup of
 * the unlocked picture, or the no-connection / no-ads-left dialog.
 */
interface IUnlockImageRewardedPopupRouter {
    suspend fun showGameStartPopup(imageArg: IImageArg, isRewardAdShown: Boolean, tabsSource: TabsSource, gameSource: GameSource, isRestart: Boolean, gameStartInterstitialPlacement: GameStartInterstitialPlacement)

    suspend fun showNoConnectionDialogFromUnlockImage(closeAction: UnlockImageNoConnectionCloseAction)

    suspend fun showNoAdsLeftDialog(gameSource: GameSource)
}
