package banner.adapter

/**
 * An adapter that receives a Prebid bid through setBid.
 */
interface PrebidBanner : BidReceiver
