package ads.prebid.banner

/**
 * A simulated bid.
 *
 * @property price The simulated bid price in USD.
 */
data class DummyBid(
    val price: Float
)
