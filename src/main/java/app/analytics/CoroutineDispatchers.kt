/*
 * Maps each RequestProvider factory call onto a fixed coroutine dispatcher or scope given at
 * construction, defaulting to Main, Default and IO, so tests can pass their own dispatchers
 * instead.
 */
package app.analytics

import app.core.RequestProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.newSingleThreadContext

class CoroutineDispatchers(
    private val main: CoroutineDispatcher = Dispatchers.Main,
    private val computation: CoroutineDispatcher = Dispatchers.Default,
    private val io: CoroutineDispatcher = Dispatchers.IO,
    private val appScope: CoroutineScope
) : RequestProvider {

    override fun createRequest(name: String): CoroutineDispatcher {
        // Every call starts a new dedicated thread, which stays alive until the caller closes the
        // returned dispatcher.
        return newSingleThreadContext(name)
    }

    override fun createSingle(): CoroutineDispatcher {
        return computation
    }

    override fun createCompletable(): CoroutineDispatcher {
        return main
    }

    override fun createMaybe(): CoroutineDispatcher {
        return io
    }

    override fun createObservable(): CoroutineScope {
        return appScope
    }

}
