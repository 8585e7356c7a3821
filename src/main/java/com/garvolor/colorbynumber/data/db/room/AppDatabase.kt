/*
 * Declares the Room database, whose entity list sets the tables and whose version number is
 * checked against the stored database when it opens. The listed converters let columns hold types
 * that Room cannot store directly. Room implements each abstract accessor, and each one returns a
 * DAO bound to this database instance. Callers build one instance through Room and get every DAO
 * from it.
 */
package com.garvolor.colorbynumber.data.db.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import com.garvolor.colorbynumber.data.db.room.converter.RoomConverters
import com.garvolor.colorbynumber.data.db.room.dao.ActivePurchaseDao
import com.garvolor.colorbynumber.data.db.room.dao.AppSettingsDao
import com.garvolor.colorbynumber.data.db.room.dao.ColoringStepDao
import com.garvolor.colorbynumber.data.db.room.dao.ContentOrderNewPicturesDao
import com.garvolor.colorbynumber.data.db.room.dao.GamePlayDataDao
import com.garvolor.colorbynumber.data.db.room.dao.ImageCompletedStatsEventDao
import com.garvolor.colorbynumber.data.db.room.dao.ImageProgressDao
import com.garvolor.colorbynumber.data.db.room.dao.InfoSystemPopupDao
import com.garvolor.colorbynumber.data.db.room.dao.InventoryDao
import com.garvolor.colorbynumber.data.db.room.dao.NewsDao
import com.garvolor.colorbynumber.data.db.room.dao.NotificationDao
import com.garvolor.colorbynumber.data.db.room.dao.ParsedCategoryDao
import com.garvolor.colorbynumber.data.db.room.dao.ParsedImageDao
import com.garvolor.colorbynumber.data.db.room.dao.ParsedShapeDao
import com.garvolor.colorbynumber.data.db.room.dao.PausePopupContentDao
import com.garvolor.colorbynumber.data.db.room.dao.RemoteConfigDao
import com.garvolor.colorbynumber.data.db.room.dao.ShapeProcessingResultDao
import com.garvolor.colorbynumber.data.db.room.dao.StatisticsDao
import com.garvolor.colorbynumber.data.db.room.dao.UserPropertiesDao
import com.garvolor.colorbynumber.data.db.room.entity.ActivePurchaseEntity
import com.garvolor.colorbynumber.data.db.room.entity.AppSettingsEntity
import com.garvolor.colorbynumber.data.db.room.entity.ColoringStepEntity
import com.garvolor.colorbynumber.data.db.room.entity.ContentOrderNewPicturesEntity
import com.garvolor.colorbynumber.data.db.room.entity.DbCategoryEntity
import com.garvolor.colorbynumber.data.db.room.entity.GamePlayDataEntity
import com.garvolor.colorbynumber.data.db.room.entity.ImageCompletedStatsEventEntity
import com.garvolor.colorbynumber.data.db.room.entity.ImageProgressEntity
import com.garvolor.colorbynumber.data.db.room.entity.InfoSystemPopupEntity
import com.garvolor.colorbynumber.data.db.room.entity.InventoryEntity
import com.garvolor.colorbynumber.data.db.room.entity.NewsEntity
import com.garvolor.colorbynumber.data.db.room.entity.NotificationEntity
import com.garvolor.colorbynumber.data.db.room.entity.ParsedImageEntity
import com.garvolor.colorbynumber.data.db.room.entity.ParsedShapeEntity
import com.garvolor.colorbynumber.data.db.room.entity.PausePopupContentEntity
import com.garvolor.colorbynumber.data.db.room.entity.RemoteConfigEntity
import com.garvolor.colorbynumber.data.db.room.entity.ShapeProcessingResultEntity
import com.garvolor.colorbynumber.data.db.room.entity.StatisticsEntity

/**
 * Room compares this version with the one stored on the device; after a change to any listed
 * entity's schema, the version must rise and the builder must supply a migration or a fallback, or
 * opening fails. With exportSchema false, Room writes no schema file at build time, so no recorded
 * history exists to test migrations against.
 */
@Database(
    entities = [
        ActivePurchaseEntity::class, AppSettingsEntity::class, ColoringStepEntity::class,
        ContentOrderNewPicturesEntity::class, DbCategoryEntity::class, GamePlayDataEntity::class,
        ImageCompletedStatsEventEntity::class, ImageProgressEntity::class,
        InfoSystemPopupEntity::class, InventoryEntity::class, NewsEntity::class,
        NotificationEntity::class, ParsedImageEntity::class, ParsedShapeEntity::class,
        PausePopupContentEntity::class, RemoteConfigEntity::class,
        ShapeProcessingResultEntity::class, StatisticsEntity::class,
    ],
    version = 18,
    exportSchema = false,
)
/**
 * These converters apply to every entity and DAO in this database, so a converter method added to
 * either class is available to all tables.
 */
@TypeConverters(ListsConverter::class, RoomConverters::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room implements these accessors on the database it builds; obtain DAOs only from that
     * instance, never by constructing them directly.
     */
    abstract fun activePurchaseDao(): ActivePurchaseDao
    abstract fun appSettingsDao(): AppSettingsDao
    abstract fun coloringStepDao(): ColoringStepDao
    abstract fun contentOrderNewPicturesDao(): ContentOrderNewPicturesDao
    abstract fun gamePlayDataDao(): GamePlayDataDao
    abstract fun imageCompletedStatsEventDao(): ImageCompletedStatsEventDao
    abstract fun imageProgressDao(): ImageProgressDao
    abstract fun infoSystemPopupDao(): InfoSystemPopupDao
    abstract fun inventoryDao(): InventoryDao
    abstract fun newsDao(): NewsDao
    abstract fun notificationDao(): NotificationDao
    abstract fun parsedCategoryDao(): ParsedCategoryDao
    abstract fun parsedImageDao(): ParsedImageDao
    abstract fun parsedShapeDao(): ParsedShapeDao
    /**
     * The accessor name differs from its type, so callers reach PausePopupContentDao through
     * popupContentDao().
     */
    abstract fun popupContentDao(): PausePopupContentDao
    abstract fun remoteConfigDao(): RemoteConfigDao
    abstract fun shapeProcessingResultDao(): ShapeProcessingResultDao
    abstract fun statisticsDao(): StatisticsDao
    abstract fun userPropertiesDao(): UserPropertiesDao
}
