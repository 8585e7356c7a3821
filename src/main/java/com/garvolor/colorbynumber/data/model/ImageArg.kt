/*
 * Pairs an image item with the clicked rectangle as one Parcelable value, whose two
 * interface-typed properties are written and read through the parcelers named in the TypeParceler
 * annotations.
 */
package com.garvolor.colorbynumber.data.model

import android.os.Parcelable

import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.IRect

import com.garvolor.colorbynumber.domain.model.IImageItem

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

import com.garvolor.colorbynumber.data.model.ImageItemParceler
import com.garvolor.colorbynumber.domain.model.RectParceler

@Parcelize
@TypeParceler<IImageItem, ImageItemParceler>
@TypeParceler<IRect, RectParceler>
data class ImageArg constructor(
  override val imageItem: IImageItem,
  override val clickedRect: IRect,
) : IImageArg, Parcelable {
  // Builds a new instance through the generated copy, so the receiver stays unchanged and the
  // result still uses the same parcelers.
  override fun copyInner(
    imageItem: IImageItem,
    clickedRect: IRect,
  ): IImageArg = copy(
    imageItem = imageItem,
    clickedRect = clickedRect,
  )
}
