/*
 * Calls callback with the weakly held target and the value, and returns false once the target has
 * been collected.
 */
package ads.timer

import java.lang.ref.WeakReference

class WeakCallbackInvoker<T : Any>(
    private val ref: WeakReference<T>,
    private val callback: (T, Any?) -> Unit
) : (Any?) -> Boolean {

    override fun invoke(value: Any?) : Boolean =
        ref.get()?.let {
            callback(it, value)
            true
        } ?: false
}
