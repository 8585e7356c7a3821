package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

interface IImageArg {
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
