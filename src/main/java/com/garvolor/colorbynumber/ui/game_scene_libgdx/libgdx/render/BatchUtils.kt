package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.render

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.Batch

/** Helpers for the scene's batches. */
object BatchUtils {
    /** Sets the batch's tint back to opaque white, so sprites draw in their own colours. */
    fun resetColor(batch: Batch) {
        batch.color = Color.WHITE
    }
}
