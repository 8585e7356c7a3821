/*
 * Describes a tapped image item with its screen rect and optional parent screen name.
 */
package com.garvolor.colorbynumber.domain.model



interface IClickedImageItem {
  val parentScreenName: String?
  val clickedRect: Rect
  val imageItem: IImageItem
}
