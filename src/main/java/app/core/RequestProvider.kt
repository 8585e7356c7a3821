package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

interface RequestProvider {

    /**
     * This is the only factory that takes a name argument.
     */
    fun createRequest(name: String): CoroutineDispatcher

    fun createSingle(): CoroutineDispatcher

    fun createCompletable(): CoroutineDispatcher

    fun createMaybe(): CoroutineDispatcher

    fun createObservable(): CoroutineScope
}
