package com.garvolor.colorbynumber.data.db.room

import androidx.room.RoomDatabase
import app.data.dao.ColoringStepDao
import app.data.dao.GamePlayDataDao
import app.data.dao.ImageCompletedStatsDao
import app.data.dao.ImageProgressDao
import app.data.dao.InfoSystemPopupDao
import app.data.dao.NewsDao
import app.data.dao.DbCategoryDao
import app.data.dao.ImageDao
import app.data.dao.FeatureDao
import app.data.dao.SettingsDao
import app.data.dao.MilestoneDao

/**
 * Room generates the concrete subclass and every getter. The DAO returned is fixed by each return
 * type, so go by that type rather than the method name.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getObjectDao(): GamePlayDataDao
    abstract fun getImageDao(): ImageCompletedStatsDao
    abstract fun getGameDao(): ImageProgressDao
    abstract fun getProgressDao(): InfoSystemPopupDao
    abstract fun getCompletionDao(): FeatureDao
    abstract fun getPaletteDao(): NewsDao
    abstract fun getHistoryDao(): ImageDao
    abstract fun getCacheDao(): ColoringStepDao
    abstract fun getSettingsDao(): DbCategoryDao
    abstract fun getUserDao(): MilestoneDao
    abstract fun getConsentDao(): SettingsDao
}
