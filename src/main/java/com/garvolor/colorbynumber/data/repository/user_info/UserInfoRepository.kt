/*
 * Loads user info from the remote source and, when the request succeeds, pushes it to collectors
 * of updatesFlow and then writes it to local storage.
 */
package com.garvolor.colorbynumber.data.repository.user_info

import com.garvolor.colorbynumber.data.repository.user_info.data_source.IUserInfoLocalDataSource
import com.garvolor.colorbynumber.data.repository.user_info.data_source.IUserInfoRemoteDataSource
import com.garvolor.colorbynumber.domain.model.user_info.UserInfo
import com.garvolor.colorbynumber.domain.repository.IUserInfoRepository
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class UserInfoRepository @Inject constructor(
    private val remoteDataSource: IUserInfoRemoteDataSource,
    private val userInfoLocalDataSource: IUserInfoLocalDataSource
) : IUserInfoRepository {

    /**
     * Each new collector gets the last value at once; with DROP_OLDEST, emit never suspends and a
     * newer value replaces the held one.
     */
    override val updatesFlow: MutableSharedFlow<UserInfo> =
        MutableSharedFlow(
            replay = 1,
            extraBufferCapacity = 0,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    override suspend fun loadRemoteAndSave(): Result<UserInfo> =
        remoteDataSource.request().also {
            if (it.isSuccess) {
                val data = it.getOrThrow()
                // Emitting comes before saving, and the save's Result is not checked, so the
                // caller gets the remote Result either way.
                updatesFlow.emit(data)
                userInfoLocalDataSource.saveUserInfo(data)
            }
        }
}
