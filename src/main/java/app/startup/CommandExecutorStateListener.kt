/*
 * Drives the data command executor from lifecycle changes: STARTED launches tryExecuteAll on the
 * background dispatcher, CREATED cancels its timer, and other states do nothing.
 */
package app.startup

import app.logging.Logger
import app.state.LifecycleState
import app.state.StateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CommandExecutorStateListener(
    private val startupInteractor: StartupInteractor,
    private val coroutineScope: CoroutineScope
) : StateListener {
    override fun onStateChanged(state: LifecycleState) {
        if (state == LifecycleState.STARTED) {
            this@CommandExecutorStateListener.coroutineScope.launch(startupInteractor.dispatchers.background()) {
                startupInteractor.dataCommandExecutor.run {
                    // Checked inside the launched coroutine, so an executor that is not running
                    // only logs and executes nothing.
                    if (!isRunning.get()) {
                        Logger.debug("command executor is not started")
                    } else {
                        this@run.tryExecuteAll()
                    }
                }
            }
        }
        if (state == LifecycleState.CREATED) {
            startupInteractor.dataCommandExecutor.run {
                Logger.debug("stopping timer")
                // Runs synchronously on the caller's thread, not inside the coroutine scope.
                this@run.cancelTimer()
            }
        }
    }
}
