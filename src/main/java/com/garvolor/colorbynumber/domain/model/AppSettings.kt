/*
 * Holds one immutable snapshot of app settings as a data class whose every property overrides a
 * member of IAppSettings or IAppSettingsCore, so callers can read it through either interface.
 * Because all properties are vals, changes go through the generated copy, which returns a new
 * instance and leaves this one untouched, and equality compares every constructor property.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.common.time.Timestamp

/**
 * Parameters from didomiPrevHeavyLaunchTimeMs onward have defaults and may be omitted, while every
 * earlier one must be passed. Nullable Booleans such as firstLaunchCompleted default to null, a
 * third state besides true and false, and counters such as rateAppLastShownGamesCount start at 0.
 */
data class AppSettings(
    override val isEmbeddedContentApplied: Boolean?,
    override val embeddedContentInjectPositionTime: Timestamp?,
    override val embeddedImages: List<ImageId>?,

    override val premiumFirstTimeActivated: Boolean,
    override val unlimitedBucketsEnabled: Boolean,
    override val unlimitedHintsEnabled: Boolean,
    override val selectedShapesBackground: HighlightedShapesBackground?,
    override val difficulty: SvgDifficulty?,
    override val shapeColoringEffectEnabled: Boolean?,
    override val autoSelectColorEnabled: Boolean?,
    override val cdnHosts: List<String>,
    override val newCategoryVisibleTime: Timestamp?,
    override val newCategoryGoneTime: Timestamp?,

    override val contentDeliveryOrderNewImagesDisabled: Timestamp?,
    override val isStartedPackPurchased: Boolean,
    override val contentType: ContentType,
    override val isResetGalleryCacheOnAppStart: Boolean,
    override val isEmbeddedContentUpdatedWhenStoreLoaded: Boolean,
    override val isHintChooseColorShown: Boolean,
    override val isZoomUsed: Boolean,
    override val isGameSwitchersVisible: Boolean,
    override val fontsPaths: List<FontPath>?,
    override val isNumbersVisible: Boolean,
    override val circleColoringMode: CircleColoringModeWithRcState,

    override val didomiPrevHeavyLaunchTimeMs: Long? = null,
    override val needSendNoticeSkipRequest: Boolean? = null,
    override val firstLaunchVersionCode: Long = 0,
    override val firstLaunchVersionName: String = "",
    override val firstLaunchCompleted: Boolean? = null,
    override val buildMigrationVersion: Int? = null,
    override val oldUser: Boolean? = null,
    override val rateAppLastShownTime: Long = 0L,
    override val rateAppLastShownGamesCount: Int = 0,
    override val purchasedProductIds: List<String> = emptyList(),

) : IAppSettings, IAppSettingsCore
