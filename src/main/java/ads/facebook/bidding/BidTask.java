/*
 * A Runnable whose run method does nothing when executed.
 */
package ads.facebook.bidding;

public class BidTask implements Runnable {

    @Override
    public void run() {

    }
}
