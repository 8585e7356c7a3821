package com.garvolor.colorbynumber.domain.repository

import domain.UserPropertiesInfo

/**
 * User properties reported with analytics.
 */
interface IUserPropertiesRepository {
    suspend fun getUserPropertiesInfo(): Result<UserPropertiesInfo>
}
