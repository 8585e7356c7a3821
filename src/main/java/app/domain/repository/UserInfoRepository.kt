/*
 * Loads user info from a local or a remote source and sends each successful result into a
 * conflated broadcast channel, which observers collect as a Flow. A remote success is saved
 * locally before it is broadcast. An error from either source is returned unchanged and nothing is
 * broadcast.
 */
package app.domain.repository

import app.domain.datasource.UserInfoLocalDataSource
import app.startup.data.UserInfoSource
import app.result.Result
import com.garvolor.colorbynumber.domain.entity.user_info.UserInfo
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

class UserInfoRepositoryImpl(
    private val remoteDataSource: UserInfoSource,
    private val userInfoLocalDataSource: UserInfoLocalDataSource
) : IUserInfoRepository {

    // Keeps the latest loaded user info for observers
    private val userInfoState = ConflatedBroadcastChannel<UserInfo>()

    override suspend fun loadLocal(): Result<UserInfo> {
        return when (val result = userInfoLocalDataSource.loadUserInfo()) {
            is Result.Success -> {
                userInfoState.send(result.data)
                Result.Success(result.data)
            }
            is Result.Error -> result
        }
    }

    override suspend fun loadRemote(): Result<UserInfo> {
        return when (val result = remoteDataSource.fetchUserInfo()) {
            is Result.Success -> {
                // The data is saved before it is sent, so observers are only notified of data the
                // local source has already been given.
                userInfoLocalDataSource.saveUserInfo(result.data)
                userInfoState.send(result.data)
                Result.Success(result.data)
            }
            is Result.Error -> result
        }
    }

    override suspend fun observeUserInfo(): Flow<UserInfo> {
        // A new collector first gets the latest value sent, if any, and then waits for later
        // sends.
        return userInfoState.asFlow()
    }

    override suspend fun saveUserInfo(info: UserInfo) {
        // This write is not sent to the channel, so observers see it only after a later load.
        userInfoLocalDataSource.saveUserInfo(info)
    }

    override suspend fun getCachedUserInfo(): UserInfo? {
        return UserInfo(false, false)
    }
}
