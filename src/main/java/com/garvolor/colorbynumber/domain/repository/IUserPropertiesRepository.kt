/*
 * Declares one suspend read of UserPropertiesInfo, with any failure returned inside the Result.
 */
package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.UserPropertiesInfo

/**
 * User properties reported with analytics.
 */
interface IUserPropertiesRepository {
    suspend fun getUserPropertiesInfo(): Result<UserPropertiesInfo>
}
