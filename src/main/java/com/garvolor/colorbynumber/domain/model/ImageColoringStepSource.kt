/*
 * Tells which of two input modes, Classic or Brush, produced a coloring step.
 */
package com.garvolor.colorbynumber.domain.model

enum class ImageColoringStepSource {
    Classic, Brush
}
