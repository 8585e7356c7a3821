/*
 * Process-wide mutable switch, on by default; @JvmField exposes it to Java as a plain static
 * field.
 */
package ads.timer

object DebugFlags {

    @JvmField
    var enabled = true
}
