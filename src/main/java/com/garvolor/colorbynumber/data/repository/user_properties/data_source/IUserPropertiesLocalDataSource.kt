package com.garvolor.colorbynumber.data.repository.user_properties.data_source

import domain.UserPropertiesInfo

/**
 * User properties gathered on the device.
 */
interface IUserPropertiesLocalDataSource {
    suspend fun getUserPropertiesInfo(): Result<UserPropertiesInfo>
}
