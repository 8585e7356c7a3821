/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package app.analytics

object BooleanIgnorer : (Boolean) -> Unit {
    override fun invoke(args: Boolean) = Unit
}
