package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.effects

import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction

/**
 * Actions the board builds its animations from: a value animated over a duration, handed to a
 * callback each frame, and a step that runs a block when a sequence reaches it.
 */
object ActionFactory {

    /** Animates a value from [from] to [to] over [duration] seconds; [onUpdate] gets it each frame. */
    fun callback(from: Float, to: Float, duration: Float, onUpdate: (Float) -> Unit): Action =
        object : TemporalAction(duration) {
            override fun update(percent: Float) {
                onUpdate(from + (to - from) * percent)
            }
        }

    /** An action that runs [block] once when the sequence reaches it. */
    fun onFinish(block: () -> Unit): Action = Actions.run { block() }
}
