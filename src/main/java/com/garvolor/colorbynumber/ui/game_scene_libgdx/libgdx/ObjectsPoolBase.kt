package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

/**
 * Base of the scene's object pools held by [ObjectsPool].
 */
abstract class ObjectsPoolBase
