/*
 * Models the coloring mode: classic, flagged by whether a brush is available, or brush.
 */
package com.garvolor.colorbynumber.domain.model

sealed interface GameColoringMode {
  data class Classic(val isBrushAvailable: Boolean) : GameColoringMode
  data object Brush : GameColoringMode
}
