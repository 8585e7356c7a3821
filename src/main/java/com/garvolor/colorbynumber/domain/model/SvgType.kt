package com.garvolor.colorbynumber.domain.model

/**
 * Which of a picture's SVG files is meant: the default one, one per difficulty, or the outline.
 */
enum class SvgType {
    DEFAULT,
    EASY,
    MEDIUM,
    HARD,
    OUTLINE,
}
