package com.garvolor.colorbynumber.ui.game_scene_libgdx

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GetHintsState
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteAction
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.PaletteItem
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.ShapeCounterState
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The game scene's view model as its fragment sees it: the palette list and its selected action,
 * the scene's readiness, preview, finished picture, hints, pinch hint, banner and lock screen; the
 * palette's and the get-hints offer's taps.
 */
interface IGameSceneLibgdxFragmentViewModel : IFragmentViewModel {
    val paletteItemsState: LiveData<PaletteItemsState>
    val paletteItemAction: LiveData<PaletteAction>

    /** The palette list the fragment last showed (the debug fill buttons read its selected item). */
    var paletteLastOpenedState: PaletteItemsState

    val gameDataReady: LiveData<Unit>
    val gameSceneReadyToShow: LiveData<Boolean>
    val previewData: LiveData<Any?>

    /** The palette position the tap hint points at; -1 when none is shown. */
    val showHintPosition: LiveData<Int>
    val showGetHints: LiveData<GetHintsState>
    val gameIsEnding: LiveData<Boolean>

    /** The finished picture, shown over the scene at the game's end. */
    val coverSurfaceView: LiveData<Bitmap>
    val showPinchHint: LiveData<Boolean>
    val bannerHeight: LiveData<Int>
    val bannerHeightForLibgdxProcessor: LiveData<Int>
    val isLockScreenVisible: LiveData<Boolean>

    fun updatePaletteCenterItem(position: Int)

    fun onPaletteItemClick(item: PaletteItem)

    fun onPaletteItemClicked(colorIndex: ColorIndex)

    fun onTapHintDisplayed(position: Int)

    fun onGetHintsClicked()

    fun preFinishLevel()
}

/**
 * The palette list as shown: its items in order, the position of the selected one, and whether
 * items show the remaining-shapes counter.
 */
data class PaletteItemsState(
    val items: List<PaletteItem>,
    val selectedItemIndex: Int,
    val shapeCounterState: ShapeCounterState,
)
