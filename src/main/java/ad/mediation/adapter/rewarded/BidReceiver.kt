package ad.mediation.adapter.rewarded

import ad.mediation.adapter.Adapter

/**
 * An adapter that can be given a bid response to use for its ad request.
 */
interface BidReceiver: Adapter {

    /**
     * Delivers a bid response to the adapter.
     *
     * @param response The bid response object. Its type varies by ad network; other types are ignored.
     */
    fun setBid(response: Any?)

}
