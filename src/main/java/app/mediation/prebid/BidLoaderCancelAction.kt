/*
 * Timer-style callback that cancels the loader's canceller, doing nothing when unset.
 */
package app.mediation.prebid

object BidLoaderCancelAction : (PrebidBidLoader, Any?) -> Unit {
    override fun invoke(self: PrebidBidLoader, arg: Any?) {
        self.canceller?.cancel()
    }
}
