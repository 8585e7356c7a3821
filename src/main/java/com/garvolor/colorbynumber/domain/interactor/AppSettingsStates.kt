package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground

/**
 * The highlighted-shapes background setting: whether the settings screen offers it (remote
 * config) and the background in use (answered by [IAppSettingsInteractor]).
 */
data class SelectedShapesBackgroundState(
    val settingsColoringEffectEnabled: Boolean,
    val selectedShapesBackground: HighlightedShapesBackground,
)

/**
 * The shape colouring effect setting: whether the settings screen offers it and whether it is on.
 */
data class ShapeColoringEffectState(
    val settingsColoringEffectEnabled: Boolean,
    val shapeColoringEffectEnabled: Boolean,
)

/**
 * The auto-select colour setting: whether the settings screen offers it and whether it is on.
 */
data class AutoSelectColorState(
    val settingsAutoColorEnabled: Boolean,
    val autoSelectColorEnabled: Boolean,
)
