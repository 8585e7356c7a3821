package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction

/**
 * Flies the brush ring's target from where the ring was to the tapped shape
 * ([ColoringBrushActor.animateTargetToParentLocalCenter]); the ring's spring follows the target.
 */
class ColorFillAction(
    private val brush: ColoringBrushActor,
    interpolation: Interpolation,
) : TemporalAction(DURATION_SECONDS, interpolation) {

    override fun update(percent: Float) {
        val start = brush.animationStartCenter
        val end = brush.animationEndCenter
        brush.setTargetCenterInParentLocal(
            start.x + (end.x - start.x) * percent,
            start.y + (end.y - start.y) * percent,
            finished = percent >= 1f,
        )
    }

    private companion object {
        const val DURATION_SECONDS = 0.3f
    }
}
