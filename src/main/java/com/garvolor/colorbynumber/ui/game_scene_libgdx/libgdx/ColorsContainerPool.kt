package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

/**
 * Pool for the current-colors containers of game data copies (see [ObjectsPool]).
 */
class ColorsContainerPool : ObjectsPoolBase()
