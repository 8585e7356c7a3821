/*
 * Supplies the DAO for the new-pictures content order from the injected Room database, asking the
 * database again on each get().
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.dao.ContentOrderNewPicturesDao
import javax.inject.Inject
import javax.inject.Provider

class ContentOrderNewPicturesDaoProvider @Inject constructor(
    private val appDatabase: AppDatabase,
) : Provider<ContentOrderNewPicturesDao> {
    override fun get(): ContentOrderNewPicturesDao = appDatabase.contentOrderNewPicturesDao()
}
