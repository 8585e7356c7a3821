/*
 * Supplies the parsed-category DAO for injection by delegating to the injected AppDatabase.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.data.db.room.dao.ParsedCategoryDao

class ParsedCategoryDaoProvider @Inject constructor(
    private val appDatabase: AppDatabase
) : Provider<ParsedCategoryDao> {

    /**
     * This provider caches nothing, so each call asks AppDatabase again.
     */
    override fun get(): ParsedCategoryDao =
        appDatabase.parsedCategoryDao()
}
