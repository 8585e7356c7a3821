package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.BrushStateListener

/**
 * The brush ring came to rest: the brush mode checks its place (off the board's edges and the
 * buttons it must not cover, moving it and colouring there when it had to move).
 */
class BrushStateCallback(
    private val orchestrator: BrushGameColoringOrchestrator,
) : BrushStateListener {
    override fun onBrushSettled() {
        val brush = orchestrator.brushActor
        orchestrator.checkBrushPositionAndMoveToSafeIfNeed(
            orchestrator.brushRect.set(brush.x, brush.y, brush.width, brush.height),
        )
    }
}
