/*
 * Same start-in-a-scope shape as ScopedInitializer, declared as a separate type.
 */
package app.startup

import kotlinx.coroutines.CoroutineScope

interface ScopedStarter {
    fun start(coroutineScope: CoroutineScope)
}
