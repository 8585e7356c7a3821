/*
 * Reloads the game configuration through its interactor and passes any failure to the error
 * handler unchanged; a successful load triggers no callback.
 */
package com.garvolor.colorbynumber.domain.command

import com.garvolor.colorbynumber.domain.interactor.IGameConfigInteractor
import com.garvolor.common.command.ICommand
import javax.inject.Inject

class GameConfigReloadCommand @Inject constructor(
    private val gameConfigInteractor: IGameConfigInteractor,
): ICommand {
    override val name = "GameConfigReloadCommand"

    override suspend fun execute(errorHandler: (Throwable) -> Unit) {
        gameConfigInteractor.loadGameConfig().onFailure { errorHandler.invoke(it) }
    }
}
