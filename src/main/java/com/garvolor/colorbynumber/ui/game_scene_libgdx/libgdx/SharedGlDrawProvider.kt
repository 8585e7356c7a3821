package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsListener
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData

/**
 * What the scene gives the board when it starts ([LibgdxScene] -> GameSceneActor -> board): a way
 * to have the game data drawn, i.e. a frame on the GL thread that draws the board as the data is then.
 */
interface SharedGlDrawProvider {
    fun requestDraw(gameData: GameData)
}

/**
 * The scene's [SharedGlDrawProvider]: a draw request goes into the scene's GL-thread queue
 * ([IGlDrawEventsListener.onGlDrawEvent]), which asks libGDX for a frame; the request is served by
 * the first frame the scene draws once it is ready (a frame before that keeps it queued).
 */
class InitParams(private val scene: IGlDrawEventsListener) : SharedGlDrawProvider {
    override fun requestDraw(gameData: GameData) {
        scene.onGlDrawEvent(DRAW_BOARD)
    }

    private companion object {
        /** Nothing to run first: the frame itself draws the board with the current game data. */
        val DRAW_BOARD: () -> Unit = {}
    }
}
