/*
 * Lets callers invoke the class like a function, delegating to executor.tryExecuteAll.
 */
package app.domain.executor

internal class StartJob(private val executor: DataCommandExecutor) {
    suspend operator fun invoke() {
        executor.tryExecuteAll()
    }
}
