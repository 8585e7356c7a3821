/*
 * WeakTargetTimer's expiry hook: it cancels the timer when the guard returns false, is null, or
 * repeat is off.
 */
package ads.timer

class TimerCallback(private val owner: WeakTargetTimer<*>) : () -> Unit  {

    override fun invoke() {
        val res = owner.guard.closure?.invoke(Unit) ?: false
        if (!res || !owner.repeat) {
            owner.cancel()
        }
    }
}
