/*
 * Fixed shape status values: filled is always true; closed and ready are always false.
 */
package app.analytics

import app.shape.layout.ShapeStatus

class ProdBuildFlags : ShapeStatus {
  override val isFilled: Boolean = "prod" == "prod"
  override val isClosed: Boolean = false
  override fun isReady(): Boolean = false
}
