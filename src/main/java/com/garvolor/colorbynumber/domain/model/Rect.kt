/*
 * Immutable integer rectangle implementing IRect, with every edge defaulting to zero.
 */
package com.garvolor.colorbynumber.domain.model

data class Rect(
    override val left: Int = 0,
    override val top: Int = 0,
    override val right: Int = 0,
    override val bottom: Int = 0,
) : IRect
