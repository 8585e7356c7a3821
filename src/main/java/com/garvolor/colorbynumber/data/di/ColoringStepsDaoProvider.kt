/*
 * Supplies the coloring-step DAO from the injected Room database, asking the database again on
 * each get().
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.dao.ColoringStepDao
import javax.inject.Inject
import javax.inject.Provider

class ColoringStepsDaoProvider @Inject constructor(
    private val appDatabase: AppDatabase,
) : Provider<ColoringStepDao> {
    override fun get(): ColoringStepDao = appDatabase.coloringStepDao()
}
