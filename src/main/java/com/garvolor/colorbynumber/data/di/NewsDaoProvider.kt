/*
 * Gives injection the news DAO by fetching it from the injected AppDatabase.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.data.db.room.dao.NewsDao

class NewsDaoProvider @Inject constructor(
    private val appDatabase: AppDatabase
) : Provider<NewsDao> {

    /**
     * This is a straight delegation, and the provider caches nothing.
     */
    override fun get(): NewsDao =
        appDatabase.newsDao()
}
