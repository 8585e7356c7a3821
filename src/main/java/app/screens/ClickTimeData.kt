/*
 * Pairs a weakly held object, which it does not keep alive, with a mutable timestamp that starts
 * at 0.
 */
package app.screens

import java.lang.ref.WeakReference

data class ClickTimeData(
    val reference: WeakReference<Any>,
    var time: Long = 0
)
