package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.render

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.SpriteBatch

/**
 * The scene's sprite batch: a libGDX [SpriteBatch] that counts the draw calls it sends to GL
 * ([drawCount], shown by the debug overlay) and returns to its plain state at the start of a frame
 * ([reset]).
 */
class SceneBatch : SpriteBatch() {

    /** Draw calls (non-empty flushes) since the scene last set it to 0. */
    var drawCount: Int = 0

    override fun flush() {
        val before = renderCalls
        super.flush()
        if (renderCalls != before) drawCount++
    }

    /**
     * Undoes what the previous frame's actors left on the batch: white tint, default shader,
     * blending on with the default blend function.
     */
    fun reset() {
        if (isDrawing) flush()
        color = Color.WHITE
        shader = null
        enableBlending()
        setBlendFunction(DEFAULT_SRC, DEFAULT_DST)
    }

    private companion object {
        const val DEFAULT_SRC = com.badlogic.gdx.graphics.GL20.GL_SRC_ALPHA
        const val DEFAULT_DST = com.badlogic.gdx.graphics.GL20.GL_ONE_MINUS_SRC_ALPHA
    }
}
