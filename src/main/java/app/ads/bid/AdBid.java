package app.ads.bid;

/**
 * Describes an ad bid.
 */
public interface AdBid {
    /**
     * Accessors only; implementations decide where each bid value comes from.
     */
    public String getBidId();
    public String getPlacementId();
    public String getPayload();
    public double getPrice();
}
