/*
 * Lists the gallery scroll button states: Disabled, Up, Down, or Both directions together.
 */
package com.garvolor.colorbynumber.domain.model

enum class GalleryScrollButton {
  Disabled,
  Up,
  Down,
  Both
}
