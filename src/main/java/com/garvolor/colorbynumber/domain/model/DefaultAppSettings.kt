/*
 * Gives an IAppSettings made only of constructor defaults, so one argument-free call yields a full
 * settings object. Callers change single fields through named arguments or the generated copy(),
 * and the rest keep these values.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.common.time.Timestamp

/**
 * Most nullable fields start as null. isEmbeddedContentApplied starts as false and difficulty as
 * MEDIUM. List fields that cannot be null start empty. isGameSwitchersVisible and isNumbersVisible
 * start true, and every other Boolean that cannot be null starts false. As a data class, two
 * instances built with equal arguments are equal, so DefaultAppSettings() == DefaultAppSettings().
 */
data class DefaultAppSettings(
    override val isEmbeddedContentApplied: Boolean? = false,
    override val embeddedContentInjectPositionTime: Timestamp? = null,
    override val embeddedImages: List<ImageId>? = null,
    override val premiumFirstTimeActivated: Boolean = false,
    override val unlimitedBucketsEnabled: Boolean = false,
    override val unlimitedHintsEnabled: Boolean = false,
    override val selectedShapesBackground: HighlightedShapesBackground? = null,
    override val difficulty: SvgDifficulty? = SvgDifficulty.MEDIUM,
    override val shapeColoringEffectEnabled: Boolean? = null,
    override val autoSelectColorEnabled: Boolean? = null,
    override val cdnHosts: List<String> = emptyList(),
    override val newCategoryVisibleTime: Timestamp? = null,
    override val newCategoryGoneTime: Timestamp? = null,
    override val contentDeliveryOrderNewImagesDisabled: Timestamp? = null,
    override val isStartedPackPurchased: Boolean = false,
    override val contentType: ContentType = ContentType.New,
    override val purchasedProductIds: List<String> = emptyList(),
    override val isResetGalleryCacheOnAppStart: Boolean = false,
    override val isEmbeddedContentUpdatedWhenStoreLoaded: Boolean = false,
    override val isHintChooseColorShown: Boolean = false,
    override val isZoomUsed: Boolean = false,
    override val isGameSwitchersVisible: Boolean = true,
    override val fontsPaths: List<FontPath>? = null,
    override val isNumbersVisible: Boolean = true,
    override val circleColoringMode: CircleColoringModeWithRcState = CircleColoringModeWithRcState.Disable
) : IAppSettings
