package com.garvolor.colorbynumber.domain.model

import images.ImageItem

sealed interface IImageArg {
  /**
   * Defaults copy the current values, so pass only the field to change.
   */
  fun copyInner(
    imageItem: ImageItem = this.imageItem,
    clickedRect: IRect = this.clickedRect
  ): IImageArg

  val imageItem: ImageItem
  val clickedRect: IRect
}
