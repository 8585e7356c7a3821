package banner.adapter

/**
 * An adapter that receives a Prebid bid through setBid.
 */
interface PrebidBanner : BidReceiver {
    /** The name the adapter shows itself under (the dummy banner prints it). */
    val adapterName: String
}
