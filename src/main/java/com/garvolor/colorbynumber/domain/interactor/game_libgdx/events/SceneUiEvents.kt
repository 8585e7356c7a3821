package com.garvolor.colorbynumber.domain.interactor.game_libgdx.events

import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataUi
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.FontPath
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.domain.model.TotalShapes
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteAction
import com.garvolor.common.time.Duration

/** The scene is set up and waits for its state ([SceneStateEvent]). */
data object SceneInitializedEvent : UiEvent

/**
 * Shapes were coloured with [color] (one by a tap, several by the bucket): each is a colouring
 * step to save, with the game data after the colouring and the good-eye reward count.
 */
data class ShapeColoredWithIdEvent(
    val gameData: GameDataUi,
    val shapeIds: List<ShapeId>,
    val color: Int,
    val isClick: Boolean,
    val source: ImageColoringStepSource,
    val goodEyeRewardCount: Int,
) : UiEvent

/**
 * A coloured shape's animation finished: the progress after it ([coloredShapes] of
 * [totalShapes] properly coloured).
 */
data class ShapeColoredEvent(
    val gameData: GameDataUi,
    val shapeId: ShapeId,
    val color: Int,
    val isClick: Boolean,
    val action: PaletteAction,
    val totalShapes: TotalShapes,
    val coloredShapes: ColoredShapes,
) : UiEvent

/**
 * The bucket's shapes finished their animation: the progress after them.
 */
data class AllShapesColoredEvent(
    val shapeIds: List<ShapeId>,
    val color: Int,
    val isClick: Boolean,
    val action: PaletteAction,
    val isBucket: Boolean,
    val totalShapes: TotalShapes,
    val coloredShapes: ColoredShapes,
) : UiEvent

/** The palette's data changed (a colour selected or picked automatically). */
data class GameDataUpdateEvent(
    val gameData: GameDataUi,
    val isColorSelected: Boolean,
) : UiEvent

/** A zoom gesture ended. */
data object ZoomEndEvent : UiEvent

/** The long-tap tutorial is shown ([show]) or hidden. */
data class TutorialEvent(val show: Boolean) : UiEvent

/** The long-tap tutorial was completed after [duration]. */
data class TutorialCompletedEvent(val duration: Duration) : UiEvent

/** The fonts the scene found for the numbers. */
data class FontPathsUpdatedEvent(val fontsPaths: List<FontPath>) : UiEvent

/** A brush stroke found no shape to colour. */
data object NoRingTargetEvent : UiEvent

/** A tap hit a shape of another colour. */
data object UnmatchedTapEvent : UiEvent

/** The scene's bucket button was tapped. */
data object BoosterBucketClickedEvent : UiEvent

/** The scene's find button was tapped. */
data object BoosterFindClickedEvent : UiEvent

/** A background for the highlighted shapes was picked on the scene's panel. */
data class ShapeBackgroundClickedEvent(val background: com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground) : UiEvent

/** The scene's back button was tapped (the interactor's back: [onBackPressed]). */
data object BackClickedEvent : UiEvent

/** The scene's music button was tapped. */
data object MusicClickedEvent : UiEvent

/** The scene's colouring-mode button was tapped: [mode] is the mode asked for. */
data class ColoringModeClickedEvent(val mode: com.garvolor.colorbynumber.domain.model.GameColoringMode) : UiEvent

/** The scene's numbers button was tapped: [visible] is the numbers' new visibility. */
data class NumbersVisibleClickedEvent(val visible: Boolean) : UiEvent
