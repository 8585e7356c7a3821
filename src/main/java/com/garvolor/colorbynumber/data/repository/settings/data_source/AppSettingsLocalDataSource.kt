package com.garvolor.colorbynumber.data.repository.settings.data_source

import com.garvolor.colorbynumber.data.db.room.entity.AppSettingsEntity
import com.garvolor.colorbynumber.domain.model.AppSettings
import com.garvolor.colorbynumber.domain.model.CircleColoringModeWithRcState
import com.garvolor.colorbynumber.domain.model.DefaultAppSettings
import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.FontPath
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.IAppSettings
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.logger.Logger
import com.garvolor.colorbynumber.data.db.room.dao.AppSettingsDao
import com.garvolor.common.db.ISafeDbCall
import com.garvolor.logger.logError
import com.garvolor.logger.logMessage
import java.util.Optional
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import com.garvolor.common.time.Timestamp

/**
 * Has no state of its own: every value is read from or written to the DAO on each call, so two
 * reads can differ if a write happens between them.
 */
class AppSettingsLocalDataSource @Inject constructor(
    private val appSettingsDao: AppSettingsDao,
    private val safeDbCall: ISafeDbCall,
) : IAppSettingsLocalDataSource
{
    // Any row counts, whatever its values. This call is not wrapped, so a DAO exception reaches
    // the caller.
    override suspend fun hasAppSettings(): Boolean
        = appSettingsDao.getCurrent() != null

    // filterNotNull drops DAO emissions that carry no row, for example before initDefaultValues
    // has stored one. Subscribers therefore only ever get a mapped IAppSettings.
    override val updates: Flow<IAppSettings>
        get() = appSettingsDao
            .updates
            .filterNotNull()
            .map { it.toDomain() }

    // wrapOptional yields an Optional entity, and getOrNull turns an empty one into null. So a
    // missing row gives a Result holding null rather than a default settings object.
    override suspend fun getCurrent(): Result<IAppSettings?>
        = safeDbCall.wrapOptional { appSettingsDao.getCurrent() }
        .map { entity -> entity.getOrNull()?.toDomain() }


    // Not wrapped in safeDbCall, so DAO errors reach the caller. initDefaultValues relies on this.
    override suspend fun insert(settings: IAppSettings)
    {
        // Copies each domain field by name. ImageId values are unwrapped to their raw value, and a
        // null embeddedImages list stays null. Entity fields not named here, such as the
        // premium-waiting flag, migration version and rate-app values, take AppSettingsEntity's
        // defaults.
        val entity = AppSettingsEntity(
            isEmbeddedContentApplied = settings.isEmbeddedContentApplied,
            embeddedContentInjectPositionTime = settings.embeddedContentInjectPositionTime,
            embeddedImages = settings.embeddedImages?.map { it.value },

            premiumFirstTimeActivated = settings.premiumFirstTimeActivated,
            unlimitedBucketsEnabled = settings.unlimitedBucketsEnabled,
            unlimitedHintsEnabled = settings.unlimitedHintsEnabled,

            selectedShapesBackground = settings.selectedShapesBackground,
            selectedDifficulty = settings.difficulty,

            shapeColoringEffectEnabled = settings.shapeColoringEffectEnabled,
            autoSelectColorEnabled = settings.autoSelectColorEnabled,

            contentType = settings.contentType,

            cdnHosts = settings.cdnHosts,

            // New category visibility settings
            newCategoryVisibleTime = settings.newCategoryVisibleTime,
            newCategoryGoneTime = settings.newCategoryGoneTime,

            // Content delivery order images disable
            contentDeliveryOrderNewImagesDisabled = settings.contentDeliveryOrderNewImagesDisabled,

            isStartedPackPurchased = settings.isStartedPackPurchased,

            isResetGalleryCacheOnAppStart = settings.isResetGalleryCacheOnAppStart,

            isEmbeddedContentUpdatedWhenStoreLoaded = settings.isEmbeddedContentUpdatedWhenStoreLoaded,

            isHintChooseColorShown = settings.isHintChooseColorShown,
            isZoomUsed = settings.isZoomUsed,

            isGameSwitchersVisible = settings.isGameSwitchersVisible,

            fontsPaths = settings.fontsPaths,
            isNumbersVisible = settings.isNumbersVisible,

            circleColoringMode = settings.circleColoringMode,
        )

        appSettingsDao.insert(entity)
    }

    /** Stores the default settings row unless one is stored; DAO errors reach the caller. */
    override suspend fun initDefaultValues() {
        if (!hasAppSettings()) insert(DefaultAppSettings())
    }

    // A missing row gives false through the safe call and elvis rather than an error. The other
    // is* getters built the same way behave alike.
    override suspend fun isWaitingForPremiumFirstTime(): Result<Boolean>
        = safeDbCall.wrap { appSettingsDao.getCurrent()?.waitingForPremiumFirstTime ?: false }

    // Like the other setters below, it hands the DAO update call to wrapSingleUpdate, and the
    // Result comes from that wrapper. Nothing here checks first whether a row exists.
    override suspend fun setWaitingForPremiumFirstTimeDone(): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setWaitingForPremiumFirstTimeDone() }

    override suspend fun isPremiumFirstTimeActivated(): Result<Boolean>
        = safeDbCall.wrap { appSettingsDao.getCurrent()?.premiumFirstTimeActivated ?: false }

    override suspend fun setPremiumFirstTimeActivated(): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setPremiumFirstTimeActivated() }

    override suspend fun isUnlimitedHintsEnabled(): Result<Boolean>
        = safeDbCall.wrap { appSettingsDao.getCurrent()?.unlimitedHintsEnabled ?: false }

    override suspend fun setUnlimitedHintsEnabled(enabled: Boolean): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setUnlimitedHintsEnabled(enabled) }

    override suspend fun isUnlimitedBucketsEnabled(): Result<Boolean>
        = safeDbCall.wrap { appSettingsDao.getCurrent()?.unlimitedBucketsEnabled ?: false }

    override suspend fun setUnlimitedBucketsEnabled(enabled: Boolean): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setUnlimitedBucketsEnabled(enabled) }

    //-----------------------------------------------------------------------------------------

    override suspend fun setEmbeddedContentApplied(): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setEmbeddedContentApplied() }

    // The timestamp is stored as given, with no check against the current time or the earlier
    // value.
    override suspend fun setEmbeddedContentInjectPositionTime(time: Timestamp): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setEmbeddedContentInjectPositionTime(time) }

    //-----------------------------------------------------------------------------------------

    override suspend fun setContentOrderImages(value: List<ImageId>): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setContentOrderImages(value = value.map { it.value }) }

    // Unlike getNewCategoryVisibleTime, this unwraps the Optional, so an empty DAO result becomes
    // a successful null.
    override suspend fun getContentDeliveryOrderNewImagesDisabled(): Result<Timestamp?> =
        safeDbCall
            .wrapOptional { appSettingsDao.getContentDeliveryOrderNewImagesDisabled() }
            .map { it.getOrNull() }

    // Accepts null and hands it to the DAO unchanged, the same way as a real timestamp.
    override suspend fun setContentDeliveryOrderNewImagesDisabled(time: Timestamp?): Result<Unit> =
        safeDbCall.wrapSingleUpdate {
            appSettingsDao.setContentDeliveryOrderNewImagesDisabled(
                time
            )
        }

//-----------------------------------------------------------------------------------------

    override suspend fun getSelectedDifficulty(): Result<SvgDifficulty>
        = safeDbCall.wrap { appSettingsDao.getCurrent()!!.selectedDifficulty!! }

    override suspend fun setSelectedDifficulty(difficulty: SvgDifficulty): Result<Unit>
        = safeDbCall.wrap { appSettingsDao.updateSelectedDifficulty(difficulty) }

    override suspend fun setSelectedShapesBackground(background: HighlightedShapesBackground): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setSelectedShapesBackground(background) }

    override suspend fun setShapeColoringEffectEnabled(enabled: Boolean): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setShapeColoringEffectEnabled(enabled) }

    override suspend fun setAutoSelectColorEnabled(enabled: Boolean): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setAutoSelectColorEnabled(enabled) }

    // The !! throws a NullPointerException inside the wrap lambda when no row is stored. What the
    // caller then sees depends on safeDbCall.wrap.
    override suspend fun getContentType(): Result<ContentType>
        = safeDbCall.wrap { appSettingsDao.getCurrent()!!.contentType }

    override suspend fun setContentType(contentType: ContentType): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setContentType(contentType = contentType) }

    // The row is required (!!), but the host list itself may be null inside a successful Result.
    override suspend fun getCdnHosts(): Result<List<String>?>
        = safeDbCall.wrap { appSettingsDao.getCurrent()!!.cdnHosts }

    override suspend fun setCdnHosts(hosts: List<String>): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setCdnHosts(cdnHosts = hosts) }

    // Returns the Optional as is, so callers tell a missing value from a stored one themselves.
    override suspend fun getNewCategoryVisibleTime(): Result<Optional<Timestamp>>
        = safeDbCall.wrapOptional { appSettingsDao.getNewCategoryVisibleTime() }

    override suspend fun setNewCategoryVisibleTime(time: Timestamp): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setNewCategoryVisibleTime(time) }

    override suspend fun getNewCategoryGoneTime(): Result<Optional<Timestamp>>
        = safeDbCall.wrapOptional { appSettingsDao.getNewCategoryGoneTime() }

    // Takes a nullable time, unlike setNewCategoryVisibleTime, and passes null straight to the
    // DAO.
    override suspend fun setNewCategoryGoneTime(time: Timestamp?): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setNewCategoryGoneTime(time) }

    // A stored row with no version yields 0. For example, buildMigrationVersion null gives 0, and
    // 3 gives 3. A missing row throws at !! inside the wrap lambda instead of returning 0.
    override suspend fun getCurrentMigrationVersion(): Result<Int>
        = safeDbCall.wrap { appSettingsDao.getCurrent()!!.buildMigrationVersion ?: 0 }

    override suspend fun setCurrentMigrationVersion(migrationVersion: Int): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setCurrentMigrationVersion(ver = migrationVersion) }

    // Needs an existing row, because of the !!, just like getContentType.
    override suspend fun isResetGalleryCacheOnAppStart(): Result<Boolean>
        = safeDbCall.wrap { appSettingsDao.getCurrent()!!.isResetGalleryCacheOnAppStart }

    override suspend fun setResetGalleryCacheOnAppStart(value: Boolean): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setResetGalleryCacheOnAppStart(value) }

    // Falls back to 0 when nothing is stored and logs whether settings exist at all
    override suspend fun getRateAppLastShownTimeMs(): Long
    {
        // hasAppSettings is a second DAO read, made only on the null path. It is not wrapped, so
        // an error there surfaces from this getter.
        return appSettingsDao.getRateAppLastShownTimeMs().also {
            if(it == null)
                logMessage("getRateAppLastShownTimeMs() returns null, hasAppSettings=${hasAppSettings()}", Logger)
        }
            ?: 0L
    }

    // Not wrapped, so DAO errors reach the caller, just as in the matching getter.
    override suspend fun setRateAppLastShownTimeMs(timeMs: Long)
        = appSettingsDao.setRateAppLastShownTimeMs(timeMs)

    // Wrapped, unlike the time getter, and a null count is passed through inside a successful
    // Result without any fallback.
    override suspend fun getRateAppLastShownGamesCount(): Result<Int?>
        = safeDbCall.wrap { appSettingsDao.getRateAppLastShownGamesCount() }

    // Not wrapped, so DAO errors reach the caller.
    override suspend fun saveRateAppLastShownGamesCount(count: Int)
        = appSettingsDao.setRateAppLastShownGamesCount(count)

    override suspend fun setEmbeddedContentUpdatedWhenStoreLoaded(): Result<Unit>
        = safeDbCall.wrap { appSettingsDao.setEmbeddedContentUpdatedWhenStoreLoaded() }

    override suspend fun setHintChooseColorShown(value: Boolean): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setHintChooseColorShown(value) }

    override suspend fun setZoomUsed(value: Boolean): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setZoomUsed(value) }

    override suspend fun setStartedPackPurchased(value: Boolean): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setStartedPackPurchased(value) }

    override suspend fun setGameSwitchersVisible(visible: Boolean): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setGameSwitchersVisible(visible) }

    override suspend fun updateGdxSelectedFonts(paths: List<FontPath>): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.updateGdxSelectedFonts(paths) }

    override suspend fun setNumbersVisible(isVisible: Boolean): Result<Unit>
        = safeDbCall.wrapSingleUpdate { appSettingsDao.setNumbersVisible(isVisible) }

    // isOldUser is passed through unchanged; this class only forwards it to the DAO.
    override suspend fun setFirstLaunchSuccess(isOldUser: Boolean): Result<Unit>
        = safeDbCall.wrapSingleUpdate {
            appSettingsDao
                .setFirstLaunchSuccess(isOldUser)
        }

    // Stores the whole mode-with-state value in one DAO call rather than splitting its parts.
    override suspend fun setCircleColoringModeWithRcState(circleColoringMode: CircleColoringModeWithRcState): Result<Unit> =
        safeDbCall.wrapSingleUpdate { appSettingsDao.setCircleColoringModeWithRcState(circleColoringMode) }

    // Arguments are positional, so their order must match the AppSettings constructor. Here
    // contentType comes after isStartedPackPurchased, unlike in insert. Swapping two neighbouring
    // Booleans would still compile but would assign the wrong values. Raw embedded image values
    // are wrapped back into ImageId, and null stays null.
    private fun AppSettingsEntity.toDomain(): AppSettings
        = AppSettings(
            isEmbeddedContentApplied,
            embeddedContentInjectPositionTime,
            embeddedImages?.map { ImageId(it) },
            premiumFirstTimeActivated,
            unlimitedBucketsEnabled,
            unlimitedHintsEnabled,
            selectedShapesBackground,
            selectedDifficulty,
            shapeColoringEffectEnabled,
            autoSelectColorEnabled,
            cdnHosts,
            newCategoryVisibleTime,
            newCategoryGoneTime,
            contentDeliveryOrderNewImagesDisabled,
            isStartedPackPurchased,
            contentType,
            isResetGalleryCacheOnAppStart,
            isEmbeddedContentUpdatedWhenStoreLoaded,
            isHintChooseColorShown,
            isZoomUsed,
            isGameSwitchersVisible,
            fontsPaths,
            isNumbersVisible,
            circleColoringMode,
        )
}
