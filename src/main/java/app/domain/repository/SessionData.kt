/*
 * Declares session bookkeeping: session, event and active-day counts, start, first and last active
 * times, and durations. It also declares a validity check, clearing, an ad origin reason that is
 * read and set without suspending, and a flow of the session count.
 */
package app.domain.repository

import app.info.model.AdOrigin
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDateTime

interface SessionData {
    suspend fun getSessionCount(): Int
    suspend fun getStartTime(): LocalDateTime?
    suspend fun getEventCount(): Int
    /** The days the user has been subscribed (counted once per active subscribed day). */
    suspend fun getResumeCount(): Int
    suspend fun getFirstActiveTime(): LocalDateTime?
    suspend fun getSessionDuration(): Long
    suspend fun getActiveDayCount(): Int
    fun getReason(): AdOrigin?
    suspend fun clearSession()
    fun setReason(state: AdOrigin)
    suspend fun getLastActiveTime(): LocalDateTime?
    suspend fun getTotalDuration(): Long
    suspend fun isSessionValid(): Boolean
    fun sessionCountFlow(): Flow<Int>
}
