/*
 * Readiness status of a shape, extended with filled and closed flags.
 */
package app.shape.layout

import app.core.Readiness

interface ShapeStatus : Readiness {
    override fun isReady(): Boolean
    val isFilled: Boolean
    val isClosed: Boolean
}
