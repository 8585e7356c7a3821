package app.core

import com.garvolor.common.coroutines.IDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * RequestProvider over the app's IDispatchers: maybe = io (files, database), single = computation,
 * completable = main (immediate, so main-thread callers run in place), a keyed request = a new
 * single thread named by the key, observable = the one app-wide main-thread scope.
 */
class DispatchersRequestProvider(private val dispatchers: IDispatchers) : RequestProvider {

    private val mainScope = CoroutineScope(SupervisorJob() + dispatchers.main)

    override fun createRequest(name: String): CoroutineDispatcher = dispatchers.newSingleThreadContext(name)

    override fun createSingle(): CoroutineDispatcher = dispatchers.computation

    override fun createCompletable(): CoroutineDispatcher = dispatchers.main.immediate

    override fun createMaybe(): CoroutineDispatcher = dispatchers.io

    override fun createObservable(): CoroutineScope = mainScope
}
