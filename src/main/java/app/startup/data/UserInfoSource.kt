/*
 * Fetches UserInfo asynchronously; the outcome comes wrapped in Result.
 */
package app.startup.data

import app.result.Result
import com.garvolor.colorbynumber.domain.entity.user_info.UserInfo

/**
 * Источник информации о пользователе
 */

interface UserInfoSource {

    suspend fun fetchUserInfo(): Result<UserInfo>

}
