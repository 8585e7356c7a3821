/*
 * Timer callback that fails the current bid's adapter load through finishLoad, otherwise does
 * nothing.
 */
package app.mediation.prebid

object AdLoaderTimeoutAction : (PrebidAdLoader, Any?) -> Unit {
    override fun invoke(target: PrebidAdLoader, arg: Any?) {
        target.currentBid?.adapter?.let {
            PrebidAdLoader.finishLoad(target, it, false)
        }
    }
}
