/*
 * Refreshes the remote config and passes any error that the refresh result yields through its
 * onError hook to the callback.
 */
package app.command

import app.domain.executor.ErrorSource
import app.config.remote.RemoteConfigSource

class RemoteConfigDataRetrievalCommand(
    private val remoteConfigInteractor: RemoteConfigSource
) : ErrorSource {

    override suspend fun awaitError(onError: (Exception) -> Unit) {
        remoteConfigInteractor.refreshConfig().onError { onError(it) }
    }
}
