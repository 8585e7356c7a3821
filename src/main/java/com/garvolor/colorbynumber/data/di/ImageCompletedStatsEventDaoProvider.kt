/*
 * Hands the image-completed stats event DAO to injection by fetching it from the injected
 * AppDatabase.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.data.db.room.dao.ImageCompletedStatsEventDao

class ImageCompletedStatsEventDaoProvider @Inject constructor(
    private val appDatabase: AppDatabase
) : Provider<ImageCompletedStatsEventDao> {

    /**
     * Each call goes straight to AppDatabase, and this class holds no cached DAO.
     */
    override fun get(): ImageCompletedStatsEventDao =
        appDatabase.imageCompletedStatsEventDao()
}
