package com.garvolor.common.command

import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.logger.Logger
import java.util.Collections
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs every command at once on the io dispatcher, each from a fresh instance of its Provider,
 * and calls back when the first pass is over. Failed commands run again, together with the
 * required ones, after [RETRY_DELAY_MS], until a pass ends without failures.
 */
class DataCommandExecutor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val dispatchers: IDispatchers,
) : IDataCommandExecutor {

    override fun init(
        required: List<Provider<out ICommand>>,
        optional: List<Provider<out ICommand>>,
        callback: () -> Unit,
    ) {
        coroutineScope.launch(dispatchers.io) {
            var failed = executeCommands(required + optional)
            callback()
            while (failed.isNotEmpty()) {
                Logger.log("retrying ${failed.size} commands in ${RETRY_DELAY_MS / 1000} seconds")
                delay(RETRY_DELAY_MS)
                // A required command reruns even when it succeeded, as the failed ones do.
                failed = executeCommands(required.union(failed).toList())
            }
        }
    }

    /** Returns the providers whose command reported a failure. */
    private suspend fun executeCommands(commands: List<Provider<out ICommand>>): List<Provider<out ICommand>> {
        val failed = Collections.synchronizedList(mutableListOf<Provider<out ICommand>>())
        coroutineScope {
            commands.forEach { provider ->
                launch {
                    val command = provider.get()
                    command.execute { error ->
                        Logger.log("command ${command.name} failed: $error")
                        failed.add(provider)
                    }
                }
            }
        }
        return failed.toList()
    }

    companion object {
        const val RETRY_DELAY_MS = 30_000L
    }
}
