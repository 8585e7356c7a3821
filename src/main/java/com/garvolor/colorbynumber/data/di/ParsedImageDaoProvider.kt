/*
 * Exposes the parsed-image DAO for injection by requesting it from the injected AppDatabase.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.data.db.room.dao.ParsedImageDao

class ParsedImageDaoProvider @Inject constructor(
    private val appDatabase: AppDatabase
) : Provider<ParsedImageDao> {

    /**
     * Each call goes through to AppDatabase, and this object keeps no state.
     */
    override fun get(): ParsedImageDao =
        appDatabase.parsedImageDao()
}
