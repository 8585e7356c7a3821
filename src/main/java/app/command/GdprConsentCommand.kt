/*
 * Holds a GDPR manager as an error source whose awaitError returns at once and reports nothing.
 */
package app.command

import app.consent2.ConsentModule
import app.domain.executor.ErrorSource

class GdprConsentCommand(
    private val gdprManager: ConsentModule.GdprManager
) : ErrorSource {

    override suspend fun awaitError(onError: (Exception) -> Unit) = Unit
}
