/*
 * Serves the domain-layer user properties repository by delegating to an injected local data
 * source, and implements that data source interface as well.
 */
package com.garvolor.colorbynumber.data.repository.user_properties

import com.garvolor.colorbynumber.data.repository.user_properties.data_source.IUserPropertiesLocalDataSource
import com.garvolor.colorbynumber.domain.repository.IUserPropertiesRepository
import javax.inject.Inject

class UserPropertiesRepository @Inject constructor(
    private val localDataSource: IUserPropertiesLocalDataSource
) : IUserPropertiesRepository, IUserPropertiesLocalDataSource {
    /**
     * Passes the data source result through unchanged.
     */
    override suspend fun getUserPropertiesInfo() = localDataSource.getUserPropertiesInfo()
}
