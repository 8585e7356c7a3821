package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.user_info.UserInfo
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The user's info from the server, with a stream of its updates.
 */
interface IUserInfoRepository {
    val updatesFlow: MutableSharedFlow<UserInfo>
    suspend fun loadRemoteAndSave(): Result<UserInfo>
}
