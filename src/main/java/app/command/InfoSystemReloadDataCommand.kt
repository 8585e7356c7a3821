/*
 * Reloads all profiles from the user data store and passes the exception of a Result.Error to
 * onError.
 */
package app.command

import app.domain.executor.ErrorSource
import app.domain.repository.UserDataStore
import app.result.Result

class InfoSystemReloadDataCommand(
    private val infoSystemRepository: UserDataStore
) : ErrorSource {

    override suspend fun awaitError(onError: (Exception) -> Unit) {
        val result = infoSystemRepository.fetchAllProfiles()
        // Only a Result.Error is reported; any other result ends the call silently.
        if (result is Result.Error) {
            onError(result.exception)
        }
    }
}
