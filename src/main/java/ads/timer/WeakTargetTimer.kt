/*
 * The constructor schedules a Timer whose TimerCallback runs guard, and guard passes the weakly
 * held target to callback. Because the reference is weak, the timer never keeps the target alive.
 * cancel invalidates and drops the Timer, and TimerCallback calls it when the target is gone or
 * repeat is false.
 */
package ads.timer

import java.lang.ref.WeakReference

class WeakTargetTimer<Target : Any>(
    delayMs: Long,
    target: Target,
    repeat: Boolean = false,
    callback: (Target, Any?) -> Unit
) {
    var repeat = repeat
    private var timer: Timer? = null

    val guard = Filter<Unit>()

    init {
        guard.closure = WeakCallbackInvoker(WeakReference(target), callback)
        val cb = TimerCallback(this)
        timer = Timer("WeakTargetTimer", delayMs, cb)
        val message = "$timer | WeakTargetTimer | scheduledTimer: $delayMs"
    }

    fun cancel() {
        timer?.invalidate()
        timer = null
    }
}
