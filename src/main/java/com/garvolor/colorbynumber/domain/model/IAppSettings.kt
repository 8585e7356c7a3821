/*
 * Exposes read-only app settings for the domain layer. They cover purchases, display toggles,
 * coloring options, CDN hosts, embedded content state, fonts and content delivery. Several values
 * are nullable, so readers must handle an absent value.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.common.time.Timestamp

interface IAppSettings {
  val isStartedPackPurchased: Boolean
  val selectedShapesBackground: HighlightedShapesBackground?
  val isZoomUsed: Boolean
  val isHintChooseColorShown: Boolean
  val isNumbersVisible: Boolean
  val isGameSwitchersVisible: Boolean
  val circleColoringMode: CircleColoringModeWithRcState
  val difficulty: SvgDifficulty?
  val autoSelectColorEnabled: Boolean?
  val shapeColoringEffectEnabled: Boolean?
  val cdnHosts: List<String>
  val isResetGalleryCacheOnAppStart: Boolean
  val embeddedContentInjectPositionTime: Timestamp?
  val isEmbeddedContentApplied: Boolean?
  val isEmbeddedContentUpdatedWhenStoreLoaded: Boolean
  /**
   * Nullable, so an absent list must be told apart from an empty one.
   */
  val embeddedImages: List<ImageId>?

  val newCategoryGoneTime: Timestamp?
  val newCategoryVisibleTime: Timestamp?
  val premiumFirstTimeActivated: Boolean
  val unlimitedHintsEnabled: Boolean
  val unlimitedBucketsEnabled: Boolean
  /**
   * Nullable like embeddedImages; each entry pairs a language with a font path.
   */
  val fontsPaths: List<FontPath>?

  val contentDeliveryOrderNewImagesDisabled: Timestamp?
  val contentType: ContentType

  /** One-time shop products already bought; the shop no longer offers them. */
  val purchasedProductIds: List<String>
}
