package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

/**
 * Told by [ColoringBrushActor] when its ring has sprung to rest on its target (the brush mode
 * colours under it then).
 */
fun interface BrushStateListener {
    fun onBrushSettled()
}
