/*
 * Integer width and height with no range checks, so zero or negative values are accepted.
 */
package com.garvolor.colorbynumber.domain.model

data class Size(
    val width: Int,
    val height: Int
)
