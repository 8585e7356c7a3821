package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor

import com.garvolor.colorbynumber.domain.model.ShapeId

/**
 * What a tap would do with the selected color, without painting: hit a shape to color
 * ([Target]), miss while unfilled shapes of the color remain ([TapResultUnmatched]), or nothing
 * ([TapResultNone]).
 */
sealed interface TapResult {
    /** The tap would color the shape shapeId. */
    data class Target(val shapeId: ShapeId) : TapResult
}

/** The tap has no target and the color has nothing left to fill. */
object TapResultNone : TapResult

/** Unfilled shapes of the color exist, but the tap hits none of them. */
object TapResultUnmatched : TapResult
