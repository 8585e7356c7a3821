/*
 * Runs a suspend block inside a database transaction and turns its outcome into either a
 * kotlin.Result or a ResultWrapper, both through one private helper that takes an error mapper and
 * a success mapper. Each call takes an id from a shared counter. A watcher coroutine on the
 * injected scope logs if the transaction is still running after 3, 10 and 20 seconds, citing the
 * caller's stack trace and the transaction that was marked current when this one was created. The
 * finally block cancels the watcher and restores that earlier id.
 */
package com.garvolor.colorbynumber.domain.utils

import com.garvolor.common.utils.checkAndThrowCancellation
import com.garvolor.logger.Logger
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.db.IDatabaseTransaction
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.garvolor.billing.manager.api.ResultWrapper
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor

class TransactionExecutor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val databaseTransaction: IDatabaseTransaction,
    private val dateTimeProvider: IDateTimeProvider,
) : ITransactionExecutor {

    private val transactionCounter = AtomicInteger(0)
    private val lastTransactionId = AtomicInteger(-1)

    /**
     * Success wraps the block's value in Result.success, and any error that reaches the handler
     * becomes Result.failure.
     */
    override suspend fun <R> execute(block: suspend () -> R): kotlin.Result<R> {
        return executeTransaction<kotlin.Result<R>>(
            { e -> kotlin.Result.failure(e) },
            { kotlin.Result.success(block()) }
        )
    }

    /**
     * transactionError receives the caught throwable, and whatever it returns is wrapped in
     * ResultWrapper.Error.
     */
    override suspend fun <T, E> executeWithError(
        transactionError: suspend (Throwable) -> E,
        block: suspend () -> T
    ): ResultWrapper<T, E> {
        return executeTransaction<ResultWrapper<T, E>>(
            { e -> ResultWrapper.Error(transactionError(e)) },
            { ResultWrapper.Success(block()) }
        )
    }

    private suspend fun <T> executeTransaction(
        errorHandler: suspend (Throwable) -> T,
        block: suspend () -> T
    ): T {
        val transactionId = transactionCounter.getAndIncrement()
        // Keeps the caller's stack trace for the logs of slow transactions
        val timeoutException = Exception()
        val startTime = dateTimeProvider.currentTime
        val previousTransactionId = lastTransactionId.get()
        var transactionThread: Thread? = null
        val watchingJob = coroutineScope.launch {
            var waitedSeconds = 0
            for (timeout in jobTimeouts) {
                // Delays are differences between thresholds, 3, then 10 minus 3 is 7, then 20
                // minus 10 is 10, so the logs fire at 3, 10 and 20 seconds after launch and the
                // job then ends.
                delay((timeout.seconds - waitedSeconds) * 1000L)
                waitedSeconds = timeout.seconds
                Logger.log(
                    "Transaction($transactionId) is running longer than ${timeout.seconds}s, " +
                        "last transaction: $previousTransactionId\n${timeoutException.stackTraceToString()}"
                )
            }
        }
        val transactionHandle = object {
            fun onStarted() {
                transactionThread = Thread.currentThread()
                lastTransactionId.set(transactionId)
            }

            fun onCompleted() {
                watchingJob.cancel()
                // The previous id is restored only if this id is still the current one, so a
                // transaction started meanwhile that set its own id keeps it.
                lastTransactionId.compareAndSet(transactionId, previousTransactionId)
                // transactionThread stays null when withTransaction failed or returned without
                // ever running the lambda.
                if (transactionThread == null) {
                    Logger.log(
                        "Transaction($transactionId) created at $startTime has not been started\n" +
                            timeoutException.stackTraceToString()
                    )
                }
            }
        }

        var blockResult: T? = null

        val result = try {
            databaseTransaction.withTransaction {
                transactionHandle.onStarted()
                Logger.log("Transaction($transactionId) started")
                blockResult = block()
                blockResult
            }
        } catch (e: Throwable) {
            // Anything checkAndThrowCancellation rethrows skips errorHandler and propagates,
            // though the finally block still runs.
            checkAndThrowCancellation(e)
            errorHandler.invoke(e)
        } finally {
            Logger.log("Transaction($transactionId) finished")
            transactionHandle.onCompleted()
        }
        return result!!
    }

    companion object {
        val longTransactionTime = TimeOutSeconds(3)

        /**
         * Entries must be in ascending order, because each delay subtracts the previous threshold.
         */
        val jobTimeouts = listOf(TimeOutSeconds(3), TimeOutSeconds(10), TimeOutSeconds(20))
    }


    sealed class Result(val result: Any?) {
        class Success(result: Any?) : Result(result)
        class Failure(result: Any?) : Result(result)
    }
}
