/*
 * Holds every property of one picture as a Parcelable data class, so the whole record can travel
 * in an Android Parcel. Parcelize generates the write and read code. Each TypeParceler annotation
 * hands one exact type, nullability included, to its named parceler. The remaining properties are
 * handled by Parcelize itself. copyInner lets callers that only know the IImageItem interface
 * change two fields without naming the concrete class.
 */
package com.garvolor.colorbynumber.data.model

import android.os.Parcelable

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImagePath
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.ImageTag
import com.garvolor.colorbynumber.domain.model.ImageUrlPath
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.RemoteAssetPath
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType

import com.garvolor.colorbynumber.domain.model.IImageItem

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

import com.garvolor.colorbynumber.domain.model.CategoryIdListParceler
import com.garvolor.colorbynumber.domain.model.CategoryIdParceler
import com.garvolor.colorbynumber.domain.model.ColoredShapesParceler
import com.garvolor.colorbynumber.domain.model.ContentPositionParceler
import com.garvolor.colorbynumber.domain.model.ImageIdParceler
import com.garvolor.colorbynumber.domain.model.ImagePathParceler
import com.garvolor.colorbynumber.domain.model.ImageSourceParceler
import com.garvolor.colorbynumber.domain.model.ImageTagListParceler
import com.garvolor.colorbynumber.domain.model.ImageUrlPathParceler
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadgesParceler
import com.garvolor.colorbynumber.domain.model.PositionInCategoryParceler
import com.garvolor.colorbynumber.domain.model.RemoteAssetPathParceler

@Parcelize
@TypeParceler<ImageId, ImageIdParceler>
@TypeParceler<List<ImageTag>, ImageTagListParceler>
/**
 * The List and nullable types in these annotations must match the property declarations exactly,
 * or Parcelize will not apply these parcelers to those properties.
 */
@TypeParceler<CategoryId?, CategoryIdParceler>
@TypeParceler<List<CategoryId>, CategoryIdListParceler>
@TypeParceler<ImageUrlPath?, ImageUrlPathParceler>
@TypeParceler<ImagePath?, ImagePathParceler>
@TypeParceler<RemoteAssetPath?, RemoteAssetPathParceler>
@TypeParceler<ImageSource?, ImageSourceParceler>
@TypeParceler<ColoredShapes, ColoredShapesParceler>
@TypeParceler<ContentPosition, ContentPositionParceler>
@TypeParceler<PositionInCategory, PositionInCategoryParceler>
@TypeParceler<PicturePreviewBadges, PicturePreviewBadgesParceler>
/**
 * Properties ending in = null may be left out when constructing. remoteAssetPath is nullable but
 * has no default, so every caller must pass it, even if only as null. The generated parcel code
 * writes and reads the properties in this declaration order.
 */
data class ImageItem(
  override val imageId: ImageId,
  override val imageType: ImageType,
  override val tags: List<ImageTag>,
  override val categoryId: CategoryId? = null,
  override val categoryListIds: List<CategoryId>,
  override val categoryType: CategoryType? = null,
  override val imageMode: ImageMode? = null,
  override val previewUrl: ImageUrlPath? = null,
  override val inProgress: Boolean? = null,
  override val localPreviewPath: ImagePath? = null,
  override val imageSource: ImageSource? = null,
  override val gameMode: GameMode,
  override val shapesCountSentToAnalytics: ColoredShapes,
  override val contentPosition: ContentPosition,
  override val isEmbeddedImage: Boolean,
  override val positionInCategory: PositionInCategory,
  override val remoteAssetPath: RemoteAssetPath?,
  override val badges: PicturePreviewBadges,
) : IImageItem, Parcelable {
  // Returns the concrete ImageItem and replaces only gameMode and shapesCountSentToAnalytics.
  // Every other property, the lists included, is carried over from the receiver by the shallow
  // data-class copy.
  override fun copyInner(
    gameMode: GameMode,
    shapesCountSentToAnalytics: ColoredShapes,
  ): ImageItem = copy(
    gameMode = gameMode,
    shapesCountSentToAnalytics = shapesCountSentToAnalytics,
  )
}
