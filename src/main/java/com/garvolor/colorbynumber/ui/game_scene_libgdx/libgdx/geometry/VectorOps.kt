package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry

import com.badlogic.gdx.math.Vector2

/** The difference of two points as a new vector (neither operand changes). */
operator fun Vector2.minus(other: Vector2): Vector2 = Vector2(x - other.x, y - other.y)
