/*
 * Something started within a caller-supplied coroutine scope; PremiumInteractor implements it to
 * launch its collection.
 */
package app.startup

import kotlinx.coroutines.CoroutineScope

interface ScopedInitializer {
    fun start(coroutineScope: CoroutineScope)
}
