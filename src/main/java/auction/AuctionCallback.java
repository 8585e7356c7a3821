package auction;

import app.ads.kit.waterfall.Waterfall;

/**
 * A notice of the completion of an auction.
 */
public interface AuctionCallback {
    /**
     * Called to pass the results of an auction.
     * @param sortedBids The {@link Waterfall} produced by the auction.
     */
    void onAuctionResult(Waterfall sortedBids);
}
