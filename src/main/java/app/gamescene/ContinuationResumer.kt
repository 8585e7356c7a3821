/*
 * Callback that calls f with Unit on the wrapped k_2 only when ok is true and isActive holds.
 */
package app.gamescene

import q.a.k_2

class ContinuationResumer(private val continuation: k_2) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (ok && continuation.isActive) {
            continuation.f(Unit)
        }
    }
}
