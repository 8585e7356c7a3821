package com.garvolor.colorbynumber.domain.model.args

import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.common.time.Duration

/** What the game scope and the coloring scene start with (SeldaZoLibgdxFragment.getInstance). */
data class GameScreenArgs(
    val imageArg: IImageArg,
    val levelNumber: Int,
    val tabsSource: TabsSource,
    val gameSource: GameSource,
    val startedFromNew: Boolean,
    val coloredShapes: ColoredShapes,
    val coloredShapesByBrush: ColoredShapes,
    val difficulty: Difficulty,
    val longClickTimeout: Duration,
    val showCompletedColors: Boolean,
    val displayPaletteShapesCounter: Boolean,
    val autoSelectColor: Boolean,
    val unlimitedBucketsEnabled: Boolean,
    val unlimitedHintsEnabled: Boolean,
    val svgDifficulty: SvgDifficulty,
)
