package app.data.userinfo.source

import ads.interstitial.adapters.runCatchingSuspend
import app.di.image.AppApi
import app.result.Result
import app.startup.data.UserInfoSource
import com.garvolor.colorbynumber.data.user_info.model.response.toDomain
import com.garvolor.colorbynumber.domain.entity.user_info.UserInfo

class UserInfoRemoteDataSource(
    private val api: AppApi
) : UserInfoSource {

    override suspend fun fetchUserInfo(): Result<UserInfo> {
        return runCatchingSuspend(
            block = { api.getUserInfo() },
            onFailure = "Error getting image store"
        ).map { it.toDomain() }
    }
}
