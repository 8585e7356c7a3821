package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

/**
 * Runs work on the libGDX GL thread (see [GlDispatcher]).
 */
interface IGlDispatcher {
    fun checkIsGlThread()

    fun run(block: () -> Unit)

    fun runAnimation(block: () -> Unit)

    suspend fun <T> runSuspended(block: () -> T): T
}
