/*
 * Contract for supplying a CoroutineScope that callers run their work in.
 */
package app.screens

import kotlinx.coroutines.CoroutineScope

interface ScopeProvider {
    fun getScope(): CoroutineScope
}
