package com.garvolor.common.command

/**
 * One data-refresh job run by [IDataCommandExecutor]: a name for the logs and a body that reports
 * its failure to the handler instead of throwing.
 */
interface ICommand {
    val name: String

    suspend fun execute(errorHandler: (Throwable) -> Unit)
}
