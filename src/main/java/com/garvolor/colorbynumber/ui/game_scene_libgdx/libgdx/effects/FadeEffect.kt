package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.effects

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.actions.Actions

/**
 * The ease of a fade on the board (a highlight fading out): slow at both ends, as libGDX's
 * smooth interpolation.
 */
class FadeEffect : Interpolation() {
    override fun apply(a: Float): Float = Interpolation.smooth.apply(a)
}

/** The last step of a fade's action sequence. */
object FadeFinish {
    /** An action that runs [block] once when the sequence reaches it. */
    fun onFinish(block: () -> Unit): Action = Actions.run { block() }
}
