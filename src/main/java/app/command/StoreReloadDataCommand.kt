/*
 * Reloads store data and reports a Result.Error to onError as an IOException.
 */
package app.command

import app.domain.executor.ErrorSource
import app.domain.repository.SessionRepository
import app.result.Result
import java.io.IOException

class StoreReloadDataCommand(
    private val storeRepository: SessionRepository
) : ErrorSource {

    override suspend fun awaitError(onError: (Exception) -> Unit) {
        val result = storeRepository.reloadData()
        if (result is Result.Error) {
            // The repository's exception becomes the cause, so the reported exception is always an
            // IOException whatever the store failed with.
            onError(IOException(result.exception))
        }
    }
}
