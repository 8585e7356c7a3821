package com.garvolor.colorbynumber.data.repository.user_properties.data_source

import com.garvolor.colorbynumber.domain.model.UserPropertiesInfo

/**
 * User properties gathered on the device.
 */
interface IUserPropertiesLocalDataSource {
    suspend fun getUserPropertiesInfo(): Result<UserPropertiesInfo>
}
