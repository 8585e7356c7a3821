/*
 * Each getter returns the shared kotlinx dispatcher on every access, so every instance hands out
 * the same dispatchers. @InjectConstructor lets Toothpick build it through its no-argument
 * constructor.
 */
package com.garvolor.common.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers as CoroutinesDispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import toothpick.InjectConstructor

/**
 * IDispatchers over kotlinx's own dispatchers: computation is Dispatchers.Default.
 */
@InjectConstructor
class CommonDispatchers : IDispatchers {
    override val main: MainCoroutineDispatcher
        get() = CoroutinesDispatchers.Main
    override val io: CoroutineDispatcher
        get() = CoroutinesDispatchers.IO
    override val computation: CoroutineDispatcher
        get() = CoroutinesDispatchers.Default
    override val unconfined: CoroutineDispatcher
        get() = CoroutinesDispatchers.Unconfined

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    override fun newSingleThreadContext(name: String): CoroutineDispatcher {
        // Each call starts a new thread, which keeps running until the returned dispatcher is
        // closed. The CoroutineDispatcher return type hides close(), so a caller must cast to
        // ExecutorCoroutineDispatcher to stop the thread.
        return kotlinx.coroutines.newSingleThreadContext(name)
    }
}
