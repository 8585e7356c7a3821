package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

/**
 * parentScreenName may be null; clickedRect and imageItem are always present.
 */
interface IClickedImageItem {
  val parentScreenName: String?
  val clickedRect: Rect
  val imageItem: ImageItem
}
