/*
 * No-op callback object for places that need a () -> Unit.
 */
package app.gallery.banner

object DoNothingAction : () -> Unit {
    override fun invoke() {}
}
