package com.garvolor.colorbynumber.data.repository.user_info.data_source

import com.garvolor.colorbynumber.domain.model.user_info.UserInfo

/**
 * The user info from the content server.
 */
interface IUserInfoRemoteDataSource {
    suspend fun request(): Result<UserInfo>
}
