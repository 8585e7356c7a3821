package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.render

/**
 * Flags shared between the GL view's input and the scene's render loop. [isInputPending] is set
 * when a touch reaches the GL view and consumed by each frame the scene draws; while it keeps
 * coming, the scene keeps asking for frames.
 */
object RenderFlags {
    @Volatile
    var isInputPending: Boolean = false
}
