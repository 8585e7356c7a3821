/*
 * Hands the parsed-shape DAO to injection by asking the injected AppDatabase for it.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.data.db.room.dao.ParsedShapeDao

class ParsedShapeDaoProvider @Inject constructor(
    private val appDatabase: AppDatabase
) : Provider<ParsedShapeDao> {

    /**
     * This is a plain delegation on every call, with nothing cached.
     */
    override fun get(): ParsedShapeDao =
        appDatabase.parsedShapeDao()
}
