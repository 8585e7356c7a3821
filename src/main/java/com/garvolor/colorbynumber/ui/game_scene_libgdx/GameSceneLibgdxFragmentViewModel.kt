package com.garvolor.colorbynumber.ui.game_scene_libgdx

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.ColorableShape
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataUi
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.CompletedImageCover
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GetHintsState
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneState
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ICompletedImageMakerUi
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.IGrayscaleImageMakerUi
import com.garvolor.colorbynumber.ui.infosystem.IInfoSystemPopupTriggerInteractor
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteAction
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionAutoColor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionColorLongPressed
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionColorSelected
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionEraser
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionNone
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionPicker
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteColorAction
import java.util.LinkedList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.Completed
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.InProgress
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.NoCounter
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.PaletteItem
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.PaletteItemSelection
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.ShapeCounter
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.isCompleted
import com.garvolor.common.mvvm.base.view_model.ViewModelBase

/**
 * The game scene's view model: the palette list built from the scene's game data (in-progress
 * colours first, done ones only when the settings show them), the selected colour's action, the
 * tap hint's position, the get-hints offer, the preview, the finished picture, the pinch hint, the
 * banner height and the lock screen, all from the scene's interactor; palette taps go back to it.
 */
class GameSceneLibgdxFragmentViewModel @Inject constructor(
    private val dispatchers: IDispatchers,
    private val interactor: IGameSceneLibgdxFragmentInteractor,
    private val state: State<IGameSceneState>,
    private val infoSystemPopupTriggerInteractor: IInfoSystemPopupTriggerInteractor,
    private val completedImageMakerUi: ICompletedImageMakerUi,
    private val grayscaleImageMakerUi: IGrayscaleImageMakerUi,
) : ViewModelBase(), IGameSceneLibgdxFragmentViewModel {

    override val paletteItemsState = MutableLiveData<PaletteItemsState>()
    override val paletteItemAction = MutableLiveData<PaletteAction>()
    private var paletteCenterPosition = -1

    override var paletteLastOpenedState = PaletteItemsState(emptyList(), 0, NoCounter)

    override val gameDataReady: LiveData<Unit> = interactor.gameDataReadyFlow.asLiveData()
    override val gameSceneReadyToShow: LiveData<Boolean> = interactor.gameSceneReadyToShowFlow.map { true }.asLiveData()
    override val previewData = MutableLiveData<Any>()
    override val showHintPosition = MutableLiveData<Int>()
    override val showGetHints: LiveData<GetHintsState> = interactor.showGetHintsFlow.asLiveData()
    override val gameIsEnding: LiveData<Boolean> = interactor.gameIsEndingFlow.asLiveData()
    override val coverSurfaceView = MutableLiveData<Bitmap>()
    override val showPinchHint: LiveData<Boolean> = interactor.showPinchHintFlow.asLiveData()
    override val bannerHeight: LiveData<Int> = interactor.bannerHeightFlow.asLiveData()
    override val bannerHeightForLibgdxProcessor: LiveData<Int> = interactor.bannerHeightFlow.asLiveData()
    override val isLockScreenVisible: LiveData<Boolean> = interactor.isLockScreenVisibleFlow.asLiveData()

    override fun init(restored: Boolean) {
        // The settings are read once here. A later change to them does not reach the palette
        // collection started below.
        val showCompletedImage = state.get().showCompletedColors
        val displayPaletteShapesCounter = state.get().displayPaletteShapesCounter

        viewModelScope.launch {
            collectPaletteItems(showCompletedImage, displayPaletteShapesCounter)
        }

        viewModelScope.launch {
            collectPaletteSelection()
        }

        infoSystemPopupTriggerInteractor.gameSceneCreated()

        // UNDISPATCHED runs collectGameFlags at once, up to its first suspension, before init
        // returns. The other collectors wait for the dispatcher.
        viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { collectGameFlags() }
        viewModelScope.launch { collectHintState() }
        viewModelScope.launch { collectTapHints() }
    }

    override fun updatePaletteCenterItem(position: Int) {
        paletteCenterPosition = position
    }

    override fun onPaletteItemClick(item: PaletteItem) {
        interactor.onColorSelected(item.colorIndex.value)
    }

    override fun onPaletteItemClicked(colorIndex: ColorIndex) {
        interactor.onColorSelected(colorIndex.value)
    }

    override fun onTapHintDisplayed(position: Int) {
        if (position < 0) return
        // Shown once: the next hint waits for the interactor's next reminder.
        showHintPosition.value = -1
    }

    override fun onGetHintsClicked() {
        interactor.onGetHintsClicked()
    }

    /** The game is ending: the tap hint is put away so it does not show over the finished picture. */
    override fun preFinishLevel() {
        hidePaletteHint()
    }

    /**
     * The palette list from each game data the scene reports: every colour with its shapes'
     * progress, marked by the selected palette action; the selected item's position (the first
     * one when none is selected); the remaining-shapes counter when the settings show it.
     */
    private suspend fun collectPaletteItems(showCompleted: Boolean, displayPaletteShapesCounter: Boolean) {
        val counterState = if (displayPaletteShapesCounter) ShapeCounter(HighlightedShapesBackground.GrayWhiteChess) else NoCounter
        interactor.paletteDataUiFlow.collect { gameData ->
            val items = prepareColorPaletteForRendering(gameData, null, showCompleted)
            val selectedIndex = items.indexOfFirst { it.selection != PaletteItemSelection.Unselected }.coerceAtLeast(0)
            withContext(dispatchers.main) {
                paletteItemsState.value = PaletteItemsState(items, selectedIndex, counterState)
            }
        }
    }

    /** Each change of the palette's selected action; a selected colour puts the tap hint away. */
    private suspend fun collectPaletteSelection() {
        interactor.paletteDataUiFlow.map { it.selectedPaletteAction }.distinctUntilChanged().collect { action ->
            withContext(dispatchers.main) {
                paletteItemAction.value = action
                if (action is PaletteColorAction) hidePaletteHint()
            }
        }
    }

    /** The scene's preview for the screen, and the finished picture once the game is done. */
    private suspend fun collectGameFlags() {
        viewModelScope.launch {
            interactor.previewStateFlow.collect { preview -> withContext(dispatchers.main) { previewData.value = preview } }
        }
        interactor.coverGameSceneFlow.filterIsInstance<CompletedImageCover>().collect { cover ->
            val bytes = completedImageMakerUi.prepare(cover.preview) ?: return@collect
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return@collect
            withContext(dispatchers.main) { coverSurfaceView.value = bitmap }
        }
    }

    /** An offer of hints that comes into view is reported to the interactor (it turns active). */
    private suspend fun collectHintState() {
        interactor.showGetHintsFlow.collect { hints ->
            if (hints is GetHintsState.Progress) interactor.onGetHintsAppeared()
        }
    }

    /** The interactor's reminder to pick a colour: the hint points at the nearest colour not done. */
    private suspend fun collectTapHints() {
        interactor.showSelectColorHintFlow.collect {
            withContext(dispatchers.main) {
                findPaletteItemToShowHint()?.let { showHintPosition.value = it }
            }
        }
    }

    // Searches outwards from the centered palette item for the nearest item that is not completed yet
    private fun findPaletteItemToShowHint(): Int? {
        val itemsState = paletteItemsState.value ?: return null
        val centerPosition = paletteCenterPosition
        // Positions are tried in the order 0, +1, -1, +2, -2, and so on. At equal distance the
        // right side wins. Example: center 3 tries 3, 4, 2, 5, 1.
        val offsets = LinkedList<Int>()
        offsets.add(0)
        offsets.add(1)
        offsets.add(-1)
        while (offsets.isNotEmpty()) {
            val offset = offsets.removeFirst()
            val position = centerPosition + offset
            val item = itemsState.items.getOrNull(position)
            if (item != null && !item.isCompleted()) {
                return position
            }
            // Each side stops growing at the list edge. Offset 0 adds nothing, because both sides
            // were queued up front. A center outside the list gives null or an item near an edge.
            if (offset < 0 && position > 0) {
                offsets.add(offset - 1)
            } else if (offset > 0 && position + 1 < itemsState.items.size) {
                offsets.add(offset + 1)
            }
        }
        return null
    }

    private fun hidePaletteHint() {
        // -1 means no hint is shown. The value is written only when it changes, so observers are
        // not told -1 again.
        if (showHintPosition.value != -1) {
            showHintPosition.value = -1
        }
    }

    private fun prepareColorPaletteForRendering(
        gameData: GameDataUi,
        paletteAction: PaletteAction?,
        showCompleted: Boolean,
    ): List<PaletteItem> {
        val result = ArrayList<PaletteItem>()
        val currentState = paletteItemsState.value
        // An action passed in takes priority over the one stored in gameData.
        val selectedPaletteAction = paletteAction ?: gameData.selectedPaletteAction
        val colorableShapes = gameData.shapes.filterIsInstance<ColorableShape>()
        for (color in gameData.palette) {
            // Only ColorableShape entries are counted. A color with no such shapes gives 0 == 0,
            // so it counts as completed.
            val totalCount = colorableShapes.count { it.targetColor == color.value }
            val coloredCount = colorableShapes.count { it.targetColor == color.value && it.isProperlyColored }
            val isInProgress = totalCount != coloredCount
            // Completed colors are only listed when the settings ask for them
            if (!isInProgress && !showCompleted) {
                continue
            }
            val selection = when (selectedPaletteAction) {
                is PaletteActionAutoColor -> if (color.index == selectedPaletteAction.selectedPaletteColorNumber) {
                    // Moved on from a colour just finished: that one plays its completion first.
                    if (selectedPaletteAction.isAutoJump) {
                        PaletteItemSelection.AwaitCompleteAnimation
                    } else {
                        PaletteItemSelection.Selected
                    }
                } else {
                    PaletteItemSelection.Unselected
                }
                is PaletteActionColorSelected, is PaletteActionColorLongPressed ->
                    if (color.index == selectedPaletteAction.selectedPaletteColorNumber) {
                        PaletteItemSelection.Selected
                    } else {
                        PaletteItemSelection.Unselected
                    }
                PaletteActionEraser, PaletteActionPicker, PaletteActionNone -> PaletteItemSelection.Unselected
            }
            // The label is 1-based: color index 0 is shown as "1".
            val number = (color.index.value + 1).toString()
            if (!isInProgress) {
                // Reuse an already completed item so its state is kept
                val completedItem = currentState?.items?.firstOrNull {
                    it.colorIndex == color.index && it.completedState is Completed && it.selection == selection
                }
                if (completedItem == null) {
                    result.add(
                        PaletteItem(color.index, number, color.value, coloredCount, totalCount, selection, Completed)
                    )
                } else {
                    result.add(completedItem)
                }
                continue
            }
            result.add(PaletteItem(color.index, number, color.value, coloredCount, totalCount, selection, InProgress))
        }
        // false sorts before true, so in-progress items come first and completed ones after. Each
        // group is ordered by ascending color index.
        result.sortWith(
            compareBy<PaletteItem> { it.completedState is Completed }
                .thenComparing { item: PaletteItem -> item.colorIndex.value }
        )
        return result
    }

}
