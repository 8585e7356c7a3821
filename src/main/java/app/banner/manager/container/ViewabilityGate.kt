package app.banner.manager.container

import ads.timer.ConditionHolder
import ads.timer.WeakRunnable
import java.lang.ref.WeakReference

/**
 * Gate that runs its scheduled callback once [allowed] and [onTime] are both set,
 * it is still idle, and its [parent] gate (if any) is done.
 *
 * [reset] clears [onTime] and returns the gate to [ViewabilityGate.GateState.idle].
 */
class ViewabilityGate(private val name: String?) {
    enum class GateState { idle, started, done }

    var allowed: Boolean = false

    @JvmField var onTime: Boolean = false

    /** Gate that must reach `done` before this one can start. */
    var parent: ViewabilityGate? = null

    var state = GateState.idle

    /** The callback invoked when the gate starts; set via [schedule]. */
    var condition = ConditionHolder()

    fun reset() {
        // allowed survives reset; only onTime must be set again before the gate can start.
        onTime = false
        state = GateState.idle
    }

    fun <Target> schedule(parent: Target, callback: (Target) -> Unit, parentGate: ViewabilityGate?) {
        // The target is held weakly, so scheduling does not keep it alive.
        condition.closure = WeakRunnable(WeakReference(parent), callback)
        this.parent = parentGate
    }

    fun tryStart() {
        val parent = parent
        // Once started, further calls return here until reset, so the callback runs at most once
        // per reset.
        if (!allowed || !onTime ||
            state != GateState.idle) return

        if (parent == null || parent.state ==
            GateState.done) {
            // State moves to started before the callback, so a reentrant tryStart from inside it
            // cannot run it twice.
            state = GateState.started
            condition.closure?.invoke()
        }
    }

    override fun toString(): String =
        StringBuilder().append('[').append(name).append("] allowed=").append(allowed).append(", onTime=").append(onTime)
            .append(" state=").append(state).toString()
}
