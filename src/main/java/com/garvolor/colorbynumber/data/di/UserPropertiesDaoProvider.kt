/*
 * Provides UserPropertiesDao for injection; every get() call returns whatever userPropertiesDao()
 * yields from the AppDatabase passed to the constructor.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.data.db.room.dao.UserPropertiesDao

class UserPropertiesDaoProvider @Inject constructor(
    private val database: AppDatabase
) : Provider<UserPropertiesDao> {

    override fun get(): UserPropertiesDao {
        return database.userPropertiesDao()
    }
}
