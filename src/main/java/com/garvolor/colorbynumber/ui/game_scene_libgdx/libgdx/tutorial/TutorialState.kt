package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.tutorial

import android.graphics.Region
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.domain.model.Size
import com.garvolor.common.time.BootTime

/**
 * Where the scene's long-tap tutorial is (see TutorialOrchestrator): not decided yet, chosen and
 * waiting for the game to start, shown since [TutorialDuration.startTime], or done (skipped or
 * completed).
 */
sealed class TutorialState

/** No tutorial decided yet. */
data object TutorialIdle : TutorialState()

/** A tutorial was chosen and waits for the game to be ready to start. */
data class TutorialStartWaiting(val type: TutorialType) : TutorialState()

/** The tutorial is shown since [startTime]. */
data class TutorialDuration(val type: TutorialType, val startTime: BootTime) : TutorialState()

/** The tutorial was skipped or completed. */
data object TutorialDone : TutorialState()

/** The kinds of scene tutorial. */
sealed class TutorialType

/**
 * The long-tap tutorial on one shape: the shape to long-press, its touch zone in picture pixels,
 * the palette colour it needs and the picture's size.
 */
data class ShapeTutorial(
    val touchedShapeId: ShapeId,
    val touchZone: Region,
    val requiredColorIndexInPalette: ColorIndex,
    val gameSize: Size,
) : TutorialType()

/** True while the long-tap tutorial is shown: a touch on the board then counts as a long press. */
fun isLongTapTutorialActive(state: TutorialState): Boolean = state is TutorialDuration
