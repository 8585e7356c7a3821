package bidding;

/**
 * Possible status codes a Bidder may provide.
 */
public enum BidStatus {
    /** Bidder eligible to receive ad */
    WIN(0),

    /** Bidder not eligible to receive ad as timed out */
    TIMEOUT(2),

    /** Bidder not eligible to receive ad as returned no bid */
    NO_BID(9),

    /** Bidder not eligible to receive ad as outbid */
    OUTBID(102),

    /** Bidder did not participate in the auction to display */
    DID_NOT_PARTICIPATE(2003)
    ;

    /** Underlying status code value */
    public final int code;

    /**
     * Codes differ from ordinals. For example, NO_BID has ordinal 2 but code 9, so store or send
     * code, not ordinal().
     */
    BidStatus(final int code) {
        this.code = code;
    }
}
