/*
 * Defines the Room table app_settings, which stores app-wide flags, timestamps and preferences:
 * premium and purchase state, coloring and display options, content delivery and CDN hosts, and
 * first-launch and rate-app tracking. Each property becomes a column, so adding, renaming or
 * retyping one changes the schema that Room checks, and that calls for a database migration.
 */
package com.garvolor.colorbynumber.data.db.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garvolor.colorbynumber.domain.model.CircleColoringModeWithRcState
import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.FontPath
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.common.time.Timestamp

/**
 * The primary key defaults to 0, so every row built without an explicit id shares one key, and a
 * replacing insert overwrites that row. Properties with no default, such as contentType and
 * cdnHosts, must be passed by every caller, while most nullable ones start as null.
 */
@Entity(tableName = "app_settings")
data class AppSettingsEntity(
    @PrimaryKey
    val id: Int = 0,
    val buildMigrationVersion: Int? = null,
    val isEmbeddedContentApplied: Boolean? = null,
    val embeddedContentInjectPositionTime: Timestamp? = null,
    val embeddedImages: List<Long>? = null,
    val waitingForPremiumFirstTime: Boolean = true,
    val premiumFirstTimeActivated: Boolean = false,
    val unlimitedBucketsEnabled: Boolean = false,
    val unlimitedHintsEnabled: Boolean = false,
    val contentDeliveryOrderNewImagesDisabled: Timestamp?,
    val selectedShapesBackground: HighlightedShapesBackground? = null,
    val selectedDifficulty: SvgDifficulty? = null,
    val shapeColoringEffectEnabled: Boolean? = null,
    val autoSelectColorEnabled: Boolean? = null,
    val contentType: ContentType,
    val cdnHosts: List<String>,
    val newCategoryVisibleTime: Timestamp?,
    val newCategoryGoneTime: Timestamp?,
    val isStartedPackPurchased: Boolean,
    val isResetGalleryCacheOnAppStart: Boolean,
    val isEmbeddedContentUpdatedWhenStoreLoaded: Boolean,
    val isHintChooseColorShown: Boolean,
    val isZoomUsed: Boolean,
    val isGameSwitchersVisible: Boolean,
    val fontsPaths: List<FontPath>? = null,
    val isNumbersVisible: Boolean,
    val circleColoringMode: CircleColoringModeWithRcState,
    val needSendNoticeSkipRequest: Boolean? = null,
    val didomiPrevHeavyLaunchTimeMs: Long? = null,
    val rateAppLastShownTime: Long = 0,
    val rateAppLastShownGamesCount: Int = 0,
    val firstLaunchCompleted: Boolean? = null,
    val firstLaunchVersionCode: Long? = null,
    val firstLaunchVersionName: String? = null,
    val oldUser: Boolean? = null,
)
