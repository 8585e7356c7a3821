/*
 * Declares one suspending collectItems taking a permission list and an onCompletion callback.
 */
package app.analytics

import app.data.model.Permission

interface ItemCollector {
    suspend fun collectItems(permissions: List<Permission>, onCompletion: () -> Unit)
}
