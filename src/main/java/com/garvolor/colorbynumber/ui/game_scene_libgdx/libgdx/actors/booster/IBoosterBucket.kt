package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster

/**
 * The lifecycle every actor of the colouring scene takes from its parent: built once its
 * providers are ready ([init]), laid out again when the screen changes size ([resize]) and
 * released with the scene ([dispose]).
 */
interface IBoosterBucket {
    fun init()

    fun resize()

    fun dispose()
}
