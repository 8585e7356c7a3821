/*
 * Declares a suspend read and save of one UserInfo, each reporting failure through Result.
 */
package com.garvolor.colorbynumber.data.repository.user_info.data_source

import com.garvolor.colorbynumber.domain.model.user_info.UserInfo

/**
 * The saved user info.
 */
interface IUserInfoLocalDataSource {
    suspend fun getUserInfo(): Result<UserInfo>
    suspend fun saveUserInfo(userInfo: UserInfo): Result<Unit>
}
