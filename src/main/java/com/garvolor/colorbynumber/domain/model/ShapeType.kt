package com.garvolor.colorbynumber.domain.model

/**
 * The SVG element a parsed shape came from: a path, or a rect (the background shapes).
 */
enum class ShapeType {
    PATH,
    RECT,
}
