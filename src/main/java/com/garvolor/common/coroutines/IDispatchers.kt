package com.garvolor.common.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The coroutine dispatchers the app runs its work on, injected so that tests can replace them.
 */
interface IDispatchers {
    val main: MainCoroutineDispatcher
    val io: CoroutineDispatcher
    val computation: CoroutineDispatcher
    val unconfined: CoroutineDispatcher

    /**
     * A dispatcher backed by one new thread with the given name, for work that must not overlap.
     */
    fun newSingleThreadContext(name: String): CoroutineDispatcher
}
