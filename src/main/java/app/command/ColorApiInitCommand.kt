/*
 * Holds the color API as an error source whose awaitError returns at once and reports nothing.
 */
package app.command

import app.di.image.AppApi
import app.domain.executor.ErrorSource

class ColorApiInitCommand(
    private val colorApi: AppApi
) : ErrorSource {

    override suspend fun awaitError(onError: (Exception) -> Unit) = Unit
}
