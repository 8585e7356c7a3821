/*
 * Declares user info access: fetching and refreshing wrap UserInfo in a Result, and observing
 * gives a Flow that may emit null.
 */
package app.domain.repository

import app.result.Result
import com.garvolor.colorbynumber.domain.entity.user_info.UserInfo
import kotlinx.coroutines.flow.Flow

interface UserInfoRepository {
    suspend fun fetchUserInfo(): Result<UserInfo>
    suspend fun refreshUserInfo(): Result<UserInfo>
    suspend fun observeUserInfo(): Flow<UserInfo?>
    suspend fun saveUserInfo(userInfo: UserInfo)
    suspend fun getCachedUserInfo(): UserInfo?
}
