package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.TabsSource

/**
 * Navigation the image actions need: back from the screen of a deleted picture, the restart
 * question, and the game start popup for a restarted one.
 */
interface IImageActionsRouter {
    suspend fun navigateBack()

    suspend fun openRestartImageDialog(imageArg: IImageArg, tabsSource: TabsSource, gameSource: GameSource)

    suspend fun openGameStartPopup(
        imageArg: IImageArg,
        isRewardAdShown: Boolean,
        tabsSource: TabsSource,
        gameSource: GameSource,
        isRestart: Boolean,
        gameStartInterstitialPlacement: GameStartInterstitialPlacement,
    )
}
