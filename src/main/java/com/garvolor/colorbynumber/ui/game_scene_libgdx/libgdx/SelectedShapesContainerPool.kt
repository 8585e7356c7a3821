package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

/**
 * Pool for the selected-shapes containers of game data copies (see [ObjectsPool]).
 */
class SelectedShapesContainerPool : ObjectsPoolBase()
