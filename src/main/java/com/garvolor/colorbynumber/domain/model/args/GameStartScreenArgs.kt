/*
 * Packs an image argument, two boolean flags, a tabs source, a game source and an interstitial
 * placement into one immutable value.
 */
package com.garvolor.colorbynumber.domain.model.args

import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.TabsSource

/**
 * Data class equality compares all six properties, so instances differing only in one flag are
 * unequal.
 */
data class GameStartScreenArgs(
    val imageArg: IImageArg,
    val isRewardAdShown: Boolean,
    val tabsSource: TabsSource,
    val gameSource: GameSource,
    val isRestart: Boolean,
    val gameStartInterstitialPlacement: GameStartInterstitialPlacement
)
