/*
 * Holds one pool for colors containers and one for selected shapes containers, both created with
 * it and fixed for its life.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import javax.inject.Inject
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPoolBase

class ObjectsPool @Inject constructor() {

    val currentColorsContainerPool: ObjectsPoolBase = ColorsContainerPool()
    val selectedShapesContainerPool: ObjectsPoolBase = SelectedShapesContainerPool()

}
