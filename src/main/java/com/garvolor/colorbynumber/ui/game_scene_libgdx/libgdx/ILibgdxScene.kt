package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.badlogic.gdx.ApplicationListener

/**
 * The game scene as libGDX drives it (see [LibgdxScene]): the application callbacks plus the
 * readiness signals (init, game data, layout) it waits for before it draws.
 */
interface ILibgdxScene : ApplicationListener {

    fun init(onCreate: () -> Unit, onDispose: () -> Unit)

    fun onGameDataReady()

    fun onLayoutReady()

    fun onLayoutChanged()
}
