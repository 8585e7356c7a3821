package com.garvolor.common.command

import javax.inject.Provider

/**
 * Runs the app's data-refresh commands: the required ones and the optional ones together, then
 * the failed ones again until they succeed.
 */
interface IDataCommandExecutor {
    fun init(
        required: List<Provider<out ICommand>>,
        optional: List<Provider<out ICommand>>,
        callback: () -> Unit,
    )
}
