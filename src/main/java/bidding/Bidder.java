package bidding;

/**
 * Common interface for participant bid networks.
 */
public interface Bidder {

    /**
     * Gets a name for this Bidder.
     *
     * @return The name for this bidder.
     */
    String getName();
}
