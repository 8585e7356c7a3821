/*
 * Pairs an image item with its clicked rect; copyInner defaults each argument to the current
 * value.
 */
package com.garvolor.colorbynumber.domain.model



interface IImageArg {
  fun copyInner(
    imageItem: IImageItem = this.imageItem,
    clickedRect: IRect = this.clickedRect
  ): IImageArg

  val imageItem: IImageItem
  val clickedRect: IRect
}
