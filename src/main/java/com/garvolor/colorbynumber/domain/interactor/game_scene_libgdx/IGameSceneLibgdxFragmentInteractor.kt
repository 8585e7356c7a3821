/*
 * Declares the contract between the colouring screen and its interactor: flows the screen collects
 * for what to show, and callbacks it calls on lifecycle and input events. StateFlow members hold a
 * current value readable at any time, while plain Flow members deliver only what is emitted after
 * collection starts.
 */
package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataUi
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.utils.IAdPosition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The colouring scene's interactor as its fragment and view model use it (implemented by
 * GameSceneLibgdxFragmentInteractor): what the screen shows (palette, preview, cover, hints, lock
 * screen, banner) and the screen's calls (lifecycle, palette, preview, exits, debug fills).
 */
interface IGameSceneLibgdxFragmentInteractor : IInteractorInitializer, IBaseActions {
    /**
     * Typed as Any, so neither side gets a compile-time check of emitted values; the same holds
     * for the cover, palette-touched and colour-selected flows.
     */
    val previewStateFlow: Flow<Any>
    val paletteDataUiFlow: Flow<GameDataUi>
    val gameDataReadyFlow: Flow<Unit>
    val gameSceneReadyToShowFlow: Flow<Unit>
    val showGetHintsFlow: StateFlow<GetHintsState>
    val gameIsEndingFlow: StateFlow<Boolean>
    val showSelectColorHintFlow: Flow<Unit>
    /**
     * Its current value is read directly when the session is saved, so it must reflect the exit
     * decision before that save runs.
     */
    val shouldExitFlow: StateFlow<Boolean>
    val coverGameSceneFlow: Flow<Any>
    val showPinchHintFlow: StateFlow<Boolean>
    val paletteTouchedFlow: Flow<Any>
    val colorSelectedFlow: Flow<Any>
    val bannerHeightFlow: Flow<Int>
    val isLockScreenVisibleFlow: StateFlow<Boolean>

    /**
     * Given empty bodies so implementers need not override them.
     */
    override fun onRestoreInstanceState() {}

    override fun onDestroy() {}

    fun onAudioAdPositionAvailable(audioAdPosition: IAdPosition)
    fun onBoosterAnimationFinished()
    fun onChangingConfigurations()
    fun onColorSelected(colorId: Int)
    fun onColorUnselected()
    fun onDestroyView()
    fun onFillAmount(amount: Int)
    fun onFinishAll()
    fun onGetHintsAppeared()
    fun onGetHintsClicked()
    fun onLibgdxLayoutInitFailed()
    fun onPaletteTouched()
    fun onPreviewGone()
    fun onPreviewReady(pos: RectF)
    fun onPreviewSkipped()
    fun onTargetImageReady()
    fun onViewCreated()
    fun onViewPaused()
    fun onViewResumed()
    fun playAdBreakRewardSound()
}
