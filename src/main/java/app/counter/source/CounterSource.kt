/*
 * Suspending counter source. It reads event, open and resume counts and the pause and start times,
 * and writes the pending, completed and reward counts and the dates.
 */
package app.counter.source

import org.threeten.bp.LocalDateTime

interface CounterSource {
   suspend fun getEventCount(): Int
   suspend fun getOpenCount(): Int
   suspend fun getResumeCount(): Int 
   suspend fun getPauseTime(): LocalDateTime
   suspend fun getStartTime(): LocalDateTime
   suspend fun setPendingCount(count: Int): Unit
   suspend fun setCompletedCount(count: Int): Unit
   /**
    * This is the only getter here whose result is nullable.
    */
   suspend fun getNextDate(): LocalDateTime?
   suspend fun saveDate(date: LocalDateTime): Unit
   suspend fun updateDate(date: LocalDateTime): Unit
   suspend fun updateRewardCount(count: Int): Unit
}
