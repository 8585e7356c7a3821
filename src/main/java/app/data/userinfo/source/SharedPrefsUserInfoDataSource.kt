/*
 * Saves the user's UserInfo as a single JSON string under the USER_INFO settings key and reads it
 * back. Every read problem becomes a Result.Failure instead of an exception.
 */
package app.data.userinfo.source

import app.result.Result
import app.startup.data.SettingsStore
import app.startup.data.UserInfoRepository
import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.domain.entity.user_info.UserInfo

class SharedPrefsUserInfoDataSource(
    private val sharedPrefsService: SettingsStore,
    private val moshi: Moshi
) : UserInfoRepository {

    override suspend fun loadUserInfo(): Result<UserInfo> {
        return sharedPrefsService.getString(SettingsStore.SettingsKey.USER_INFO, null)?.let {
            val adapter = moshi.adapter(UserInfo::class.java)
            try {
                // A stored text of null decodes to null and is reported as no data, the same as a
                // missing key.
                val info = adapter.fromJson(it)
                if (info != null) {
                    Result.Success(info)
                } else {
                    Result.Failure(cause = Exception("no data"))
                }
            } catch (e: Exception) {
                // Malformed JSON lands here, and the parser's exception is replaced by this fixed
                // message.
                Result.Failure(cause = Exception("cannot parse UserInfo"))
            }
        } ?: Result.Failure(cause = Exception("no data"))
    }

    override suspend fun saveUserInfo(info: UserInfo) {
        val infoJsonString = moshi.adapter(UserInfo::class.java).toJson(info)
        sharedPrefsService.setString(key = SettingsStore.SettingsKey.USER_INFO, infoJsonString)
    }
}
