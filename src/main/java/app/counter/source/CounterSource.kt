package app.counter.source

import x.b.a.f

/**
 * All members suspend, so callers must invoke them from a coroutine or another suspend function.
 */
interface CounterSource {
   suspend fun getEventCount(): Int
   suspend fun getOpenCount(): Int
   suspend fun getResumeCount(): Int 
   suspend fun getPauseTime(): f
   suspend fun getStartTime(): f
   suspend fun setPendingCount(count: Int): Unit
   suspend fun setCompletedCount(count: Int): Unit
   suspend fun getNextDate(): f
   suspend fun saveDate(date: f): Unit
   suspend fun updateDate(date: f): Unit
   suspend fun updateRewardCount(count: Int): Unit
}
