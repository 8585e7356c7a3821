package com.garvolor.colorbynumber.ui.game_scene_libgdx

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentState
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ICompletedImageMakerUi
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.IGrayscaleImageMakerUi
import com.garvolor.colorbynumber.ui.infosystem.IInfoSystemPopupTriggerInteractor
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import gamedata.ClearSelection
import gamedata.ColorableShape
import gamedata.FocusColor
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import gamedata.HighlightColor
import gamedata.NoSelection
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteAction
import gamedata.ResetSelection
import gamedata.SelectColor
import java.util.LinkedList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import palette.Completed
import palette.InProgress
import palette.PaletteItem
import palette.PaletteItemSelection
import palette.isCompleted
import viewmodel.MutableIntLiveData
import com.garvolor.common.mvvm.base.view_model.ViewModelBase

class GameSceneLibgdxFragmentViewModel @Inject constructor(
    private val dispatchers: IDispatchers,
    private val interactor: IGameSceneLibgdxFragmentInteractor,
    private val state: State<IGameSceneLibgdxFragmentState>,
    private val infoSystemPopupTriggerInteractor: IInfoSystemPopupTriggerInteractor,
    private val completedImageMakerUi: ICompletedImageMakerUi,
    private val grayscaleImageMakerUi: IGrayscaleImageMakerUi,
) : ViewModelBase(), IGameSceneLibgdxViewModel {

    override val paletteItemsState = MutableLiveData<PaletteItemsState>()
    override val paletteItemAction = MutableLiveData<PaletteAction>()
    private var paletteCenterPosition = -1

    override val gameDataReady: LiveData<Unit> = interactor.gameDataReadyFlow.asLiveData()
    override val gameSceneReadyToShow: LiveData<Unit> = interactor.gameSceneReadyToShowFlow.asLiveData()
    override val previewData = MutableLiveData<Any>()
    override val showHintPosition: MutableIntLiveData = MutableIntLiveData()
    override val showGetHints: LiveData<Boolean> = interactor.showGetHintsFlow.asLiveData()
    override val gameIsEnding: LiveData<Boolean> = interactor.gameIsEndingFlow.asLiveData()
    override val coverSurfaceView = MutableLiveData<Any>()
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
        viewModelScope.launch { collectBannerHeight() }
        viewModelScope.launch { collectTapHints() }
    }

    override fun updatePaletteCenterItem(position: Int) {
        paletteCenterPosition = position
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
        gameData: GameData,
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
                is SelectColor -> if (color.index == selectedPaletteAction.selectedPaletteColorNumber) {
                    if (selectedPaletteAction.isPreviousColorCompleted) {
                        PaletteItemSelection.AwaitCompleteAnimation
                    } else {
                        PaletteItemSelection.Selected
                    }
                } else {
                    PaletteItemSelection.Unselected
                }
                is HighlightColor -> if (color.index == selectedPaletteAction.selectedPaletteColorNumber) {
                    PaletteItemSelection.Selected
                } else {
                    PaletteItemSelection.Unselected
                }
                is FocusColor -> if (color.index == selectedPaletteAction.selectedPaletteColorNumber) {
                    PaletteItemSelection.Selected
                } else {
                    PaletteItemSelection.Unselected
                }
                NoSelection, ClearSelection, ResetSelection -> PaletteItemSelection.Unselected
            }
            // The label is 1-based: color index 0 is shown as "1".
            val number = (color.index.value + 1).toString()
            if (!isInProgress) {
                // Reuse an already completed item so its state is kept
                val completedItem = currentState?.items?.firstOrNull {
                    it.colorIndex == color.index && it.completedState is Completed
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
