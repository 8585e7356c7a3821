/*
 * Refreshes user info and, if the refresh fails, reports it to onError, then saves the cached info
 * again when a new fetch also fails.
 */
package app.command

import app.domain.executor.ErrorSource
import app.domain.repository.UserInfoRepository
import app.result.Result

class UserInfoDataCommand(
    private val infoRepository: UserInfoRepository
) : ErrorSource {
    override suspend fun awaitError(onError: (Exception) -> Unit) {
        infoRepository.refreshUserInfo()
            .onError { exception ->
                onError(exception)

                // Runs only after onError returns, so the caller sees the error before this
                // fallback.
                if (infoRepository.fetchUserInfo() is Result.Failure) {
                    val info = infoRepository.getCachedUserInfo()
                    infoRepository.saveUserInfo(info)
                }
            }
    }
}
