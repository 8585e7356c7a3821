/*
 * Calls the server API for user info. A successful response is mapped to the domain UserInfo, and
 * a failure is passed on with its original exception.
 */
package com.garvolor.colorbynumber.data.repository.user_info.data_source

import com.garvolor.colorbynumber.data.api.ColorServerApi
import com.garvolor.colorbynumber.data.mapper.user_info.UserInfoResponseMapper
import com.garvolor.colorbynumber.domain.model.user_info.UserInfo
import javax.inject.Inject

class UserInfoRemoteDataSource @Inject constructor(private val serverApi: ColorServerApi) :
    IUserInfoRemoteDataSource {

    override suspend fun request(): Result<UserInfo> {
        val result = serverApi.getUserInfo()

        // A failed Result always holds an exception, so exceptionOrNull returns it on this branch.
        return when (result.isSuccess) {
            true -> Result.success(
                UserInfoResponseMapper.toDomain(result.getOrThrow())
            )
            else -> Result.failure(result.exceptionOrNull()!!)
        }
    }
}
