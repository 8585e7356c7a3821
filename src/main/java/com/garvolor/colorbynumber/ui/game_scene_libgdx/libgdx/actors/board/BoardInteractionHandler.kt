/*
 * Decides which board gestures may act at the moment by combining a readiness flag with the
 * current BoardInteraction mode. The board counts as not ready until onBoardParamsInitialized is
 * called, and until then every click, long-click, drag and scale check answers false. Clicks and
 * long-clicks are also refused when the touch lands on a registered exclusion actor or on anything
 * nested inside one. Each change of mode or readiness pushes a single combined flag to the
 * registered listeners.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Stage

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.height

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfo

import javax.inject.Inject


class BoardInteractionHandler @Inject constructor(
    private val screenInfo: IScreenInfo
) {

    /**
     * Actors registered here block clicks and long-clicks on themselves and on every actor below
     * them in the scene tree.
     */
    private val clickExclusionActors = mutableListOf<Actor>()
    private val updateListeners = mutableListOf<(Boolean) -> Unit>()

    /**
     * Starts false and is only ever set to true here; dispose does not reset it.
     */
    private var boardReady = false
    /**
     * Starts Disabled, so even a ready board ignores gestures until a mode is set.
     */
    private var boardInteraction: BoardInteraction = BoardInteraction.Disabled

    fun dispose() {
        updateListeners.clear()
        clickExclusionActors.clear()
    }

    fun addClickExclusionActor(actor: Actor) {
        clickExclusionActors.add(actor)
    }

    fun addUpdateListener(listener: (Boolean) -> Unit) {
        updateListeners.add(listener)
    }

    /**
     * Listeners are notified on every call, even when the mode does not change.
     */
    fun setBoardInteraction(interaction: BoardInteraction) {
        this.boardInteraction = interaction
        notifyUpdateListeners()
    }

    fun onBoardParamsInitialized() {
        boardReady = true
        notifyUpdateListeners()
    }

    fun setActionsEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            setBoardInteraction(BoardInteraction.Enabled)
        } else {
            setBoardInteraction(BoardInteraction.Disabled)
        }
    }

    /**
     * Tutorial counts as not enabled here.
     */
    fun isAllActionsEnabled(): Boolean {
        return when (this.boardInteraction) {
            BoardInteraction.Enabled -> true
            BoardInteraction.Disabled -> false
            BoardInteraction.Tutorial -> false
        }
    }

    fun isClickAvailable(
        stage: Stage,
        x: Float,
        y: Float
    ): Boolean {
        if (!boardReady || isHitExcluded(stage, x, y)) return false

        return when (boardInteraction) {
            BoardInteraction.Enabled -> true
            BoardInteraction.Disabled -> false
            BoardInteraction.Tutorial -> false
        }
    }

    fun isLongClickAvailable(
        stage: Stage,
        x: Float,
        y: Float
    ): Boolean {
        if (!boardReady || isHitExcluded(stage, x, y)) return false

        return when (boardInteraction) {
            BoardInteraction.Enabled -> true
            BoardInteraction.Disabled -> false
            // Tutorial mode lets only long-clicks through; clicks, drags and scaling stay blocked.
            BoardInteraction.Tutorial -> true
        }
    }

    /**
     * Drag and scale skip the exclusion check, so they can start over excluded actors.
     */
    fun isDragAvailable(): Boolean {
        if (!boardReady) return false

        return when (boardInteraction) {
            BoardInteraction.Enabled -> true
            BoardInteraction.Disabled -> false
            BoardInteraction.Tutorial -> false
        }
    }

    fun isScaleAvailable(): Boolean {
        if (!boardReady) return false

        return when (boardInteraction) {
            BoardInteraction.Enabled -> true
            BoardInteraction.Disabled -> false
            BoardInteraction.Tutorial -> false
        }
    }

    private fun isHitExcluded(
        stage: Stage,
        x: Float,
        y: Float
    ): Boolean {
        // Flips y against the screen height before hit-testing: for a height of 1000, a touch at y
        // = 100 is tested at stage y = 900. Only touchable actors can be returned.
        var hitActor: Actor? = stage.hit(
            /* stageX = */ x,
            /* stageY = */ screenInfo.screenPos.height() - y,
            /* touchable = */ true,
        )

        // A null hit means nothing touchable is under the point, so the touch is not excluded.
        if (hitActor != null) {
            // Walk up from the hit actor through its parents
            while (hitActor != null) {

                for (clickExcludedActor in clickExclusionActors) {
                    if (hitActor == clickExcludedActor) return true
                }

                hitActor = hitActor.parent
            }
        }
        return false
    }

    private fun notifyUpdateListeners() {
        updateListeners.forEach {
            val interactionDependentOnBoard = when (boardInteraction) {
                BoardInteraction.Enabled -> true
                BoardInteraction.Disabled -> false
                BoardInteraction.Tutorial -> false
            }
            // Listeners get true only when the board is ready and the mode is Enabled; Tutorial
            // and Disabled both report false.
            it(boardReady && interactionDependentOnBoard)
        }
    }
}
