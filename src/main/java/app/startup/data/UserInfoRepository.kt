package app.startup.data

import app.result.Result
import com.garvolor.colorbynumber.domain.entity.user_info.UserInfo

/**
 * Интерфейс репозитория с информацией о пользователе
 */

interface UserInfoRepository {

    /**
     * Returns a Result, so callers must handle the failure branch.
     */
    suspend fun loadUserInfo(): Result<UserInfo>

    suspend fun saveUserInfo(userInfo: UserInfo)

}
