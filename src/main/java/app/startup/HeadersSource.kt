/*
 * Exposes a Boolean headers flow plus a start taking a coroutine scope; HeadersInteractor
 * implements it.
 */
package app.startup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface HeadersSource {
   val headersFlow: Flow<Boolean>
   fun start(coroutineScope: CoroutineScope)
}
