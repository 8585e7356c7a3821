/*
 * An error source whose awaitError finishes at once and never reports.
 */
package app.command

import app.domain.executor.ErrorSource

class NoOpCommand : ErrorSource {

    override suspend fun awaitError(onError: (Exception) -> Unit) {
        return
    }
}
