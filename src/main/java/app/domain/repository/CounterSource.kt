/*
 * Declares suspending getters for total, completed and started counts.
 */
package app.domain.repository

interface CounterSource {
    suspend fun getTotalCount(): Int
    suspend fun getCompletedCount(): Int
    suspend fun getStartedCount(): Int
}
