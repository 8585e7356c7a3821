/*
 * Reloads info-system data through the interactor. A failure goes to the error handler as it is,
 * and execute returns normally on both success and failure.
 */
package com.garvolor.colorbynumber.domain.command

import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.common.command.ICommand
import javax.inject.Inject

class InfoSystemReloadDataCommand @Inject constructor(
    private val infoSystemInteractor: IInfoSystemInteractor,
): ICommand {

    override suspend fun execute(errorHandler: (Throwable) -> Unit) {
        infoSystemInteractor.loadInfoSystem().onFailure { errorHandler.invoke(it) }
    }

    override val name: String = "InfoSystemReloadDataCommand"

}
