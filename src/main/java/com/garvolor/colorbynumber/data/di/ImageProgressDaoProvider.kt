/*
 * Supplies the image-progress DAO for injection by requesting it from the injected AppDatabase.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.data.db.room.dao.ImageProgressDao

class ImageProgressDaoProvider @Inject constructor(
    private val appDatabase: AppDatabase
) : Provider<ImageProgressDao> {

    /**
     * This provider does no caching, and each call asks the database again.
     */
    override fun get(): ImageProgressDao =
        appDatabase.imageProgressDao()
}
