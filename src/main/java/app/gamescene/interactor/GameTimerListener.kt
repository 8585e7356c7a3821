/*
 * Receives timer events: start with a duration, ticks with elapsed time and progress, expiry and
 * cancellation.
 */
package app.gamescene.interactor

interface GameTimerListener {

    fun onTimerStarted(duration: Long)
    fun onTimerTick(elapsedSeconds: Long, progress: Long, theme: Boolean)
    fun onTimerExpired()
    fun onTimerCancelled()
}
