/*
 * Read-only integer rectangle edges, with storage left to implementers.
 */
package com.garvolor.colorbynumber.domain.model

interface IRect {
    val left: Int
    val top: Int
    val right: Int
    val bottom: Int
}
