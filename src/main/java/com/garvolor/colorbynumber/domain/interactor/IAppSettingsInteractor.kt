/*
 * Declares the reads and writes of the game settings. Every call suspends. Each getter returns a
 * state wrapper or a model value. Each setter returns Result<Unit>, so a failed change reaches the
 * caller as a value it must check.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.GameColoringMode
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.interactor.AutoSelectColorState
import com.garvolor.colorbynumber.domain.interactor.SelectedShapesBackgroundState
import com.garvolor.colorbynumber.domain.interactor.ShapeColoringEffectState
import com.garvolor.colorbynumber.domain.interactor.SettingsSourceScreen as SourceScreen

/**
 * Reads and changes the app settings the game uses: colouring mode, shape background, colouring effect, auto-select colour.
 */
interface IAppSettingsInteractor {
    /**
     * This call suspends, so a caller that runs it before the splash closes waits for it to
     * finish.
     */
    suspend fun doBeforeSplashClosed()

    suspend fun getGameColoringMode(): GameColoringMode

    /**
     * The brush-mode and shape-background setters also take the SourceScreen the change came from.
     * The coloring-effect and auto-select setters take only the new flag.
     */
    suspend fun setBrushColoringModeActivated(
        isActivated: Boolean,
        sourceScreen: SourceScreen
    ): Result<Unit>

    suspend fun getSelectedShapesBackground(): SelectedShapesBackgroundState

    suspend fun setSelectedShapeBackground(
        background: HighlightedShapesBackground,
        sourceScreen: SourceScreen
    ): Result<Unit>

    /**
     * Lists the HighlightedShapesBackground values that can be chosen and passed to
     * setSelectedShapeBackground.
     */
    suspend fun getAvailableBackgrounds(): List<HighlightedShapesBackground>

    suspend fun getShapeColoringEffect(): ShapeColoringEffectState

    suspend fun setShapeColoringEffectEnabled(
        enabled: Boolean,
    ): Result<Unit>

    suspend fun getAutoSelectColor(): AutoSelectColorState

    suspend fun setAutoSelectColorEnabled(
        enabled: Boolean,
    ): Result<Unit>
}
