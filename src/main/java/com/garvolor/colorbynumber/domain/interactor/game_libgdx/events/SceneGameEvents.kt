package com.garvolor.colorbynumber.domain.interactor.game_libgdx.events

import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.FontPath
import com.garvolor.colorbynumber.domain.model.GameColoringMode
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.PictureCompletedCount
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.TutorialItem
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteAction
import com.garvolor.common.time.Duration
import com.garvolor.common.time.TimeOutSeconds

/**
 * The scene's settings and saved choices, sent by the scene's interactor once the scene is set up
 * (and again when one of them changes): colouring mode, numbers, switchers, backgrounds, fonts,
 * the good-eye reward, the palette selection, tutorials and sounds.
 */
data class SceneStateEvent(
    val gameColoringMode: GameColoringMode,
    val isChangeNumbersEnabled: Boolean,
    val isNumbersVisible: Boolean,
    val isGameSwitchersVisible: Boolean,
    val availableBackgrounds: List<HighlightedShapesBackground>,
    val fontsPaths: List<FontPath>?,
    val goodEyeSeconds: TimeOutSeconds,
    val goodEyeRewardCount: Int,
    val selectedPaletteAction: PaletteAction,
    val autoSelectColor: Boolean,
    val tutorials: List<TutorialItem>,
    val hasAnyLongTaps: Boolean,
    val gamesCompletedCount: PictureCompletedCount,
    val isImageStartedFromInProgress: Boolean,
    val longClickTimeout: Duration,
    val soundsEnabled: Boolean,
) : GameEvent

/**
 * A booster button's state as the scene shows it: nothing yet ([None]), a count left ([Count]),
 * get more by an ad ([Ad]), not usable now ([InactiveState]) or unlimited ([Infinity]).
 */
sealed class BoosterState {
    data class Count(val value: Int) : BoosterState()
}

data object None : BoosterState()

data object Ad : BoosterState()

data object InactiveState : BoosterState()

data object Infinity : BoosterState()

/** The bucket booster's new state. */
data class BoosterBucketStateEvent(val state: BoosterState) : GameEvent

/** The find-next booster's new state. */
data class BoosterFindStateEvent(val state: BoosterState) : GameEvent

/** Where the picture lies on screen (its preview's rect) before the board takes over. */
data class SetBoardPositionEvent(val initialPos: RectF) : GameEvent

/** The preview over the scene is gone: the board takes over. */
data object BoardReadyEvent : GameEvent

/** Moves the board back to where it started. */
data object AnimateBoardToInitialPosEvent : GameEvent

/** A palette colour was selected. */
data class ColorSelectedEvent(val colorId: ColorIndex) : GameEvent

/** The palette colour was unselected. */
data object ColorUnselectedEvent : GameEvent

/** Resets the picture's position before the game's finish. */
data object ResetImagePositionEvent : GameEvent

/** Shows (zooms to) a shape of the selected colour not coloured yet: the find-next booster. */
data class ShowUncoloredShapeEvent(val magnifierZoomReset: Boolean) : GameEvent

/** Fills every shape of the selected colour: the bucket booster. */
data object FillColorEvent : GameEvent

/** Fades in the scene's buttons. */
data object ShowUiEvent : GameEvent

/** Colours every shape but one (the scene's debug "finish all"). */
data object FinishAllMinusOneEvent : GameEvent

/** Colours [amount] shapes (the scene's debug fill). */
data class FinishAmountEvent(val amount: Int) : GameEvent

/** The music switch's new state. */
data class MusicToggleEvent(val isEnabled: Boolean) : GameEvent

/** The background chosen for highlighted shapes. */
data class ShapeBackgroundSelectedEvent(val selectedBackground: HighlightedShapesBackground) : GameEvent

/** The numbers' new visibility. */
data class NumbersVisibleEvent(val isVisible: Boolean) : GameEvent

/** The game may start: the tutorials may begin. */
data object GameReadyToStartEvent : GameEvent

