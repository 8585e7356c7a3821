package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.render

import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.g2d.Batch

/**
 * A blend state for a batch: the colour factors for straight and for premultiplied-alpha sources;
 * the alpha channel always accumulates coverage (one, one minus source alpha).
 */
class BlendPreset(
    private val srcStraight: Int,
    private val srcPremultiplied: Int,
    private val dst: Int,
) {
    /** Turns blending on for [batch] with this preset's factors for its kind of colours. */
    fun apply(batch: Batch, premultipliedAlpha: Boolean) {
        batch.enableBlending()
        batch.setBlendFunctionSeparate(
            if (premultipliedAlpha) srcPremultiplied else srcStraight,
            dst,
            GL20.GL_ONE,
            GL20.GL_ONE_MINUS_SRC_ALPHA,
        )
    }
}

/** The blend states the scene draws with. */
object BlendPresets {
    /** Source over destination ("normal" blending). */
    val normal = BlendPreset(GL20.GL_SRC_ALPHA, GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_ALPHA)
}
