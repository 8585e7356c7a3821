/*
 * Turns a string flow into a function that collects it and passes each result, success or failure,
 * to the caller's collector through the given scheduler.
 */
package com.renlarix.videoplayer

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler
import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.rx.Flow
import com.renlarix.sdk.rx.FlowCollector

class ScheduledFlowFunction(
    private val flow: Flow<String>,
    private val scheduler: Schedulers
) : (FlowCollector<in String>) -> Unit {
    /**
     * The in-projection lets collectors of a supertype, such as Any, receive the strings.
     */
    override operator fun invoke(flowCollector: FlowCollector<in String>) {
        flow.collect(object : FlowCollector<String> {
            override fun emit(value: Either<Throwable, String>) {
                runOnScheduler(scheduler) {
                    flowCollector.emit(value)
                }
            }
        })
    }
}
