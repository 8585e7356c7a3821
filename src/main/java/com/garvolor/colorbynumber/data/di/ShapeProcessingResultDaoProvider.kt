/*
 * Hands out ShapeProcessingResultDao by calling shapeProcessingResultDao() on the
 * constructor-injected AppDatabase whenever get() runs; the provider stores no DAO of its own.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.data.db.room.dao.ShapeProcessingResultDao

class ShapeProcessingResultDaoProvider @Inject constructor(
    private val database: AppDatabase
) : Provider<ShapeProcessingResultDao> {

    override fun get(): ShapeProcessingResultDao {
        return database.shapeProcessingResultDao()
    }
}
