package bidding;

import app.ads.bid.AdBid;
import app.ads.kit.waterfall.Waterfall;

/**
 * Adapter interface for bid networks.
 */
public interface BidAdapter extends Bidder {

    /**
     * Generates a bid to return to the auction.
     *
     * @return The {@link AdBid} to return to the auction
     */
    AdBid loadBid(String adUnitId);

    /**
     * Sends a bid to the platform.
     *
     * @param adUnitId The Ad Unit identifier for which bid is valid
     * @param payload Ad content associated with the bid
     */
    void sendBid(String adUnitId, Waterfall waterfall, String payload);

}
