/*
 * Groups five values into one immutable object: an image argument, a screen source, a tabs source,
 * a game mode and a difficulty.
 */
package com.garvolor.colorbynumber.domain.model.args

import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource

import com.garvolor.colorbynumber.domain.model.ScreenSource

/**
 * As a data class, equality and copy cover all five properties.
 */
data class CompletedScreenArgs(
    val imageArg: IImageArg,
    val source: ScreenSource,
    val tabsSource: TabsSource,
    val gameMode: GameMode,
    val svgDifficulty: SvgDifficulty
)
