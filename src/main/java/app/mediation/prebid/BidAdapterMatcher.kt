/*
 * Predicate that matches only the very same holder instance, by identity.
 */
package app.mediation.prebid

import app.bid.contract.BidAdapterHolder

class BidAdapterMatcher(
    val adapter: BidAdapterHolder
) : (BidAdapterHolder) -> Boolean {
    override fun invoke(it: BidAdapterHolder) = it === adapter
}
