/*
 * Reads user properties from the Room DAO, routing the query through an injected wrapper for
 * database calls.
 */
package com.garvolor.colorbynumber.data.repository.user_properties.data_source

import com.garvolor.colorbynumber.data.db.room.dao.UserPropertiesDao
import com.garvolor.colorbynumber.data.repository.user_properties.data_source.IUserPropertiesLocalDataSource
import com.garvolor.common.db.ISafeDbCall
import javax.inject.Inject

class UserPropertiesLocalDataSource @Inject constructor(
    private val dao: UserPropertiesDao,
    private val safeDbCall: ISafeDbCall
) : IUserPropertiesLocalDataSource {
    /**
     * The return type is whatever wrap produces around the DAO result, not the raw DAO value.
     */
    override suspend fun getUserPropertiesInfo() = safeDbCall.wrap { dao.getUserPropertiesInfo() }
}
