package ad.mediation.adapter.rewarded

import ad.mediation.adapter.AdapterBase

/**
 * A placeholder adapter for rewarded ads from unsupported ad networks.
 *
 * If this adapter is asked to load an ad, it reports the error "not implemented".
 */
class UnsupportedRewardedAdapter: AdapterBase(), UnsupportedRewardedContract {

    /**
     * Loading always ends in an error, and isReady stays false.
     */
    override fun onLoaded2() {
        errorListener?.onAdapterError(this, "not implemented")
    }

    override fun setBid(response: Any?) {
        //nop
    }

}
