/*
 * Restartable wrapper around the one-shot Timer. configure sets the delay, the repeat flag and the
 * name, and start schedules a Timer whose expiry calls fire. fire resets the state, runs the
 * callback held weakly in pendingCondition, and then starts again when repeating. The state field
 * lets only an idle timer schedule, and reset cancels any pending Timer.
 */
package ads.timer

import ads.view.TimeProvider
import java.lang.ref.WeakReference

class ReusableTimer(val dateTimeRepository: TimeProvider)  {

    var delayMs: Long = 0
    var repeating: Boolean = false
    var name: String = "unknown"

    var timer: Timer? = null
    var startedAt: Long = 0
    var scheduledAt: Long? = null

    var state: TimerState = TimerState.idle

    fun configure(delayMs: Long, repeating: Boolean = false, name: String = "unknown") {
        this.delayMs = delayMs
        this.repeating = repeating
        this.name = name
    }

    fun fire() {
        // The reset comes first so that state is idle again, which lets the start below, or a
        // start made inside the callback, schedule a new Timer.
        reset()
        pendingCondition.closure?.invoke()

        if (repeating) {
            start()
        }
    }

    private val pendingCondition = ConditionHolder()

    fun <Target> setCallback(target: Target, callback: (Target) -> Unit) {
        pendingCondition.closure = WeakRunnable(WeakReference(target), callback)
    }

    fun start() {
        // Ignored unless idle, so repeated start calls never stack Timers.
        if (state != TimerState.idle) return
        state = TimerState.running
        schedule(delayMs)
    }

    fun schedule(delayMs: Long) {
        scheduledAt = dateTimeRepository.now()
        val cb = { fire() }
        timer = Timer(name, delayMs, cb)
        val message = "$timer | $name | scheduledTimer: $delayMs"
    }

    fun reset() {
        state = TimerState.idle
        scheduledAt = null
        // Invalidating drops the Timer's callback as well as cancelling its job, so a stale expiry
        // cannot call fire after a reset.
        timer?.invalidate()
        timer = null
        startedAt = 0
    }

    override fun toString() = "[$name] state=$state"
    enum class TimerState { idle, running, paused }
}
