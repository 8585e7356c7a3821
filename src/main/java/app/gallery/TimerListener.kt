/*
 * A suspending callback that EventTimeManager calls once its delay ends.
 */
package app.gallery

interface TimerListener {
    suspend fun onTimeout()
}
