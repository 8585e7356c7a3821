package com.garvolor.colorbynumber.domain.model

/**
 * sortingValue sets the order, so DEFAULT (0) sorts before EASY.
 */
enum class SvgDifficulty(val sortingValue: Int) {
    DEFAULT(0),
    EASY(1),
    MEDIUM(2),
    HARD(3),
    ;

    /** The key under which shape processing results are stored: each difficulty is its own. */
    val roundedValue: SvgDifficulty get() = this
}
