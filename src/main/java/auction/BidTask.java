package auction;

import android.util.Pair;

import app.ads.bid.AdBid;
import bidding.BidAdapter;
import bidding.Bidder;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public class BidTask implements Callable {
    public final Bidder bidder;
    public final String adUnitId;
    public final CountDownLatch doneLatch;

    /**
     * Constructor.
     *
     * @param bidder The Bidder to load a bid from.
     * @param adUnitId Ad Unit ID to load a bid for.
     * @param doneLatch Shared CDL to sync task completion.
     */
    public BidTask(final Bidder bidder, final String adUnitId,
                   final CountDownLatch doneLatch) {
        this.bidder = bidder;
        this.adUnitId = adUnitId;
        this.doneLatch = doneLatch;
    }

    @Override
    public Object call() throws Exception {
        // The elapsed time covers only the loadBid call.
        Long timeStart = System.currentTimeMillis();
        Pair<AdBid, Long> result = null;

        // if a bidder, load the bid
        if (bidder instanceof BidAdapter) {
            // Only BidAdapter bidders load a bid and count down the latch. For any other Bidder,
            // call returns null without touching the latch.
            AdBid bid = ((BidAdapter)bidder).loadBid(adUnitId);

            // prepare the result object
            Long timeTaken = System.currentTimeMillis() - timeStart;
            // The pair holds the bid and its load time in milliseconds. For example, a start at
            // 1000 and an end at 1250 gives 250.
            result = new Pair<>(bid, timeTaken);

            // count down
            doneLatch.countDown();
        }

        return result;
    }
}
