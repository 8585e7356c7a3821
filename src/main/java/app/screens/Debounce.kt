package app.screens

import android.os.SystemClock
import java.util.WeakHashMap

private val lastClickTimes = WeakHashMap<Any, Long>()

/**
 * Runs [block] with this object unless the same object ran a debounced block less than
 * [intervalMs] ago, so rapid repeat taps reach the listener once.
 */
fun <T : Any> T?.debounce(intervalMs: Long = 500L, block: (T) -> Unit) {
    val target = this ?: return
    val now = SystemClock.elapsedRealtime()
    synchronized(lastClickTimes) {
        val last = lastClickTimes[target]
        if (last != null && now - last < intervalMs) return
        lastClickTimes[target] = now
    }
    block(target)
}
