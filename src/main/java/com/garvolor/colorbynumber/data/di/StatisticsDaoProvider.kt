/*
 * Exposes StatisticsDao to injection by forwarding each get() call to statisticsDao() on the
 * AppDatabase passed into the constructor.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.data.db.room.dao.StatisticsDao

class StatisticsDaoProvider @Inject constructor(
    private val database: AppDatabase
) : Provider<StatisticsDao> {

    override fun get(): StatisticsDao {
        return database.statisticsDao()
    }
}
