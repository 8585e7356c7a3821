/*
 * No-argument variant that runs callback on the weakly held target and returns false if the target
 * was collected.
 */
package ads.timer

import java.lang.ref.WeakReference

class WeakRunnable<T>(
    private val ref: WeakReference<T>,
    private val callback: (T) -> Unit
) : () -> Boolean {

    override fun invoke() : Boolean =
        ref.get()?.let {
            callback(it)
            true
        } ?: false
}
