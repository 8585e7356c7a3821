/*
 * Stores and reads UserInfo as a JSON string in a preferences service, using Moshi to convert it.
 * Both operations run on the IO dispatcher. Any error, including a missing or unparsable value,
 * comes back as a failed Result instead of being thrown.
 */
package com.garvolor.colorbynumber.data.repository.user_info.data_source

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import com.garvolor.colorbynumber.domain.model.user_info.UserInfo
import com.garvolor.common.coroutines.IDispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

class UserInfoLocalDataSource @Inject constructor(
    private val sharedPrefsAppService: ISharedPrefsAppService,
    private val moshi: Moshi,
    private val dispatchers: IDispatchers
) : IUserInfoLocalDataSource {

    override suspend fun getUserInfo(): Result<UserInfo> =
        withContext(dispatchers.io) {
            runCatching {
                val jsonUser = sharedPrefsAppService.userInfo
                // When nothing has been saved yet, this throws IllegalStateException, and
                // runCatching turns it into a failure.
                checkNotNull(jsonUser)

                val adapter = moshi.adapter(UserInfo::class.java)

                // Moshi returns null for a JSON null literal; the check below turns that case into
                // a failure as well.
                val user = adapter.fromJson(jsonUser)

                // The lambda's value is this non-null user, and the fold that follows wraps it
                // unchanged into the success Result.
                checkNotNull(user) { "User must not be null" }

            }.fold(
                onSuccess = { userInfo ->
                    Result.success(userInfo)
                },
                onFailure = { exception ->
                    Result.failure<UserInfo>(exception)
                }
            )
        }

    override suspend fun saveUserInfo(userInfo: UserInfo): Result<Unit> =
        withContext(dispatchers.io) {
            runCatching {
                val adapter: JsonAdapter<UserInfo> =
                    moshi.adapter(UserInfo::class.java)

                val jsonUserInfo = adapter.toJson(userInfo)

                // Setting the property is the only write, so if toJson throws, the previously
                // saved value stays in place.
                sharedPrefsAppService.userInfo = jsonUserInfo

            }.fold(
                onSuccess = { _ ->
                    Result.success(Unit)
                },
                onFailure = { exception ->
                    Result.failure<Unit>(exception)
                }
            )
        }
}
