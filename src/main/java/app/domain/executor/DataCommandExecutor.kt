/*
 * Runs two lists of command providers concurrently, records which commands fail, and retries them
 * later. The public run methods share one mutex, so only one batch runs at a time. Each batch
 * clears its commands from the failed set, runs every command in its own coroutine and waits for
 * all of them. It then stores the new failures and schedules a timer that retries them together
 * with the critical commands. init must be called first, and it also retries failures whenever a
 * connected network state arrives.
 */
package app.domain.executor

import app.core.RequestProvider
import app.logging.Logger as Logger2
import app.network2.NetworkMonitor
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.threeten.bp.Instant

class DataCommandExecutor constructor(private val timerScheduler: TimeoutRunner, private val networkManager: NetworkMonitor,
                                      private val dispatchers: RequestProvider) {

    /**
     * Lateinit fields; calling any run method before init throws.
     */
    private lateinit var criticalCommands: List<Provider<out GenericDataCommand>>
    private lateinit var regularCommands: List<Provider<out GenericDataCommand>>
    private lateinit var errorHandler: ((GenericDataCommand, Exception) -> Unit)
    private var throttleInterval: Long = 0
    private var retryDelay: Long = 0

    private val isRunning = AtomicBoolean(false)
    private var lastExecution = d.u(0)
    private var timerStart = d.t()
    private val timerJob = AtomicReference<Job?>()
    /**
     * Shared by batches, the timer and network-driven retries, so it is a synchronized list.
     */
    private val failedCommands: MutableList<Provider<out GenericDataCommand>> = Collections.synchronizedList(mutableListOf<Provider<out GenericDataCommand>>())

    /**
     * Serializes executeAll, executeCriticalFailed and executeFailed, including timer and
     * network-triggered calls.
     */
    private val mutex = Mutex()

    fun init(coroutineScope: CoroutineScope, criticalCommands: List<Provider<out GenericDataCommand>>,
             regularCommands: List<Provider<out GenericDataCommand>>, errorHandler: ((GenericDataCommand, Exception) -> Unit),
             throttleInterval: Long, retryDelay: Long) {
        this.throttleInterval = throttleInterval
        this.retryDelay = retryDelay
        this.errorHandler = errorHandler
        this.criticalCommands = Collections.synchronizedList(criticalCommands)
        this.regularCommands = Collections.synchronizedList(regularCommands)

        // Retry the failed commands whenever the network state changes
        coroutineScope.launch {
            // Only states with mobile or wifi active pass, and each one that passes triggers
            // executeFailed.
            networkManager.networkStates().asFlow().filter { it.mobileActive || it.wifiConnected }
                .collect(ResultCollector(this@DataCommandExecutor))
        }
    }

    suspend fun executeAll() {
        mutex.withLock {
            // A full run supersedes any pending retry; executeCommands schedules a new timer
            // afterwards.
            cancelTimer()

            // Critical commands come first, and a provider present in both lists runs twice.
            val commands = criticalCommands + regularCommands
            Logger2.log("executing commands: $commands")
            executeCommands(commands)
        }
    }

    private suspend fun executeCommands(commands: List<Provider<out GenericDataCommand>>) {
        // Removal relies on provider equality, so only providers that fail again are re-added
        // below.
        failedCommands.removeAll(commands)
        val failedList = Collections.synchronizedList(mutableListOf<Provider<out GenericDataCommand>>())
        coroutineScope {
            commands.map { command ->
                val dataCommand = command.get()
                // All commands launch before any join, so they run concurrently.
                Pair(launch(dispatchers.createMaybe()) {
                    dataCommand.awaitError { exception ->
                        failedList.add(command)
                        errorHandler.invoke(dataCommand, exception)
                    }
                }, dataCommand)
            }.forEach { it.first.join() }

            failedCommands.addAll(failedList)
            // Runs after addAll so the timer sees this batch's failures.
            setupTimer()
        }
    }

    suspend fun executeCriticalFailed() {
        mutex.withLock {
            // union drops duplicates, so a failed critical command runs once.
            val commands = failedCommands.union(criticalCommands).toMutableList()
            executeCommands(commands)
        }
    }

    suspend fun executeFailed() {
        mutex.withLock {
            val commands = failedCommands.toMutableList()
            executeCommands(commands)
        }
    }

    private suspend fun setupTimer() {
        cancelTimer()
        if (failedCommands.isEmpty()) {
            Logger2.log("no commands to retry, skipping")
            return
        }
        // With retryDelay 30000 and a B() difference of 12000, the wait is 18000. A difference of
        // 40000 gives -10000, which is clamped to 0.
        val passedTime = d.t().B() - timerStart.B()
        var timerWaitTime = retryDelay - passedTime
        if (timerWaitTime < 0) {
            timerWaitTime = 0
        }
        Logger2.log("timer set to ${timerWaitTime / 1000f} seconds")
        val timerJob = timerScheduler.runWithTimeout(timerWaitTime) {
            // Reset before retrying, so the next delay counts from this run.
            timerStart = d.t()
            executeCriticalFailed()
        }
        this.timerJob.set(timerJob)
    }

    private fun cancelTimer() {
        // getAndSet ensures a given job is cancelled by only one caller.
        timerJob.getAndSet(null)?.cancel()
    }

    suspend fun tryExecuteAll() {
        val currentTime = d.t()
        // With throttleInterval 5000, a call 3000 after the last one is skipped. lastExecution is
        // updated before running, so concurrent callers see the new value.
        if (currentTime.B() - lastExecution.B() > throttleInterval) {
            lastExecution = currentTime
            executeAll()
        } else {
            Logger2.log("execute called too soon, skipping")
        }
    }

}
