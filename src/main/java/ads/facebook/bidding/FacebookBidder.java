/*
 * Builds a JSON bid request from a BidContext, posts it to the tracker's URL and turns a non-empty
 * response body into a BidResponse. Each loadBid call copies the shared context, sets that call's
 * request id and registers a BidNotifier under that id before any network work. After the request,
 * the result (or null) is stored on that notifier. sendBid later looks up a notifier in the same
 * synchronized map and passes it the winning waterfall, so it depends on an earlier loadBid having
 * registered the key it is given. Errors are logged, never thrown.
 */
package ads.facebook.bidding;

import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.bid.AdBid;
import app.ads.bid.AdFormat2;
import bidding.BidAdapter;
import bidding.Bidder;
import app.ads.bidding.network.error.ErrorCodeMapper;
import app.net.http.HttpResponse;
import sdk.SdkCore;
import app.ads.bidding.waterfall.Waterfall;
import shared.util.SdkUtils;

public class FacebookBidder implements BidAdapter, Bidder {

    /**
     * Built from SdkCore.sessionKey; its url is the endpoint every loadBid posts to, and each
     * notifier receives this same instance.
     */
    public final BidTracker tracker;
    /**
     * Keyed by request id; written by loadBid and read by sendBid, possibly from different
     * threads, hence the synchronized wrapper.
     */
    public Map<String, BidNotifier> notifiers;
    /**
     * Template context; loadBid works on copies and never mutates it.
     */
    public final FacebookBidder.BidContext request;

    public FacebookBidder(FacebookBidder.BidContext request, BidTask notifier) {
        this.request = request;
        this.notifiers = Collections.synchronizedMap(new HashMap<>());
        this.tracker = new BidTracker(SdkCore.sessionKey);
    }

    @Override public String getName() { return "FACEBOOK_BIDDER"; }

    /**
     * The new constructor sets timeout from SdkCore.timeoutMs and platformId from publisherId, so
     * both are overwritten with the source values to make the copy match the source exactly.
     */
    private static FacebookBidder.BidContext copyOf(FacebookBidder.BidContext src) {
        FacebookBidder.BidContext c = new FacebookBidder.BidContext(src.publisherId, src.placementId, src.format, src.buyerUid);
        c.testMode = src.testMode;
        c.timeout = src.timeout;
        c.platformId = src.platformId;
        c.requestId = src.requestId;
        return c;
    }

    @Override
    public AdBid loadBid(String reqId) {

        FacebookBidder.BidContext rc = copyOf(this.request);
        // rc is a per-call copy of the shared context, so the payload below sends this call's id.
        rc.requestId = reqId;

        // Registered before the request, so the notifier exists even if the request fails or
        // returns no bid.
        this.notifiers.put(reqId, new BidNotifier(rc, this.tracker));
        // Used for the encoded ext id, the ext timestamp and the elapsed-time log, so the measured
        // time includes payload building and the advertising-id lookup.
        long timeStamp = System.currentTimeMillis();
        Objects.requireNonNull(this.request);
        String bidrUrl = tracker.url;
        FacebookBidder.BidContext b = rc;
        // The same value is sent as tmax and used as the HTTP timeout.
        int timeout = b.timeout;

        JSONObject payload = new JSONObject();
        // A JSONException stops filling the remaining fields, but the partly built payload is
        // still sent below.
        try {
            payload.put("id", b.requestId);
            payload.put("imp", BidPayloadBuilder.build(b));
            payload.put("app", new JSONObject().put("publisher", new JSONObject().put("id", b.publisherId)));
            JSONObject device = new JSONObject();
            AdvertisingIdClient.Info adInfo = SdkUtils.getAdvertisingIdInfo(SdkCore.context);
            // lmt is 1 only when the advertising info is available and limit-ad-tracking is on; a
            // null info gives 0.
            payload.put("device", device.put("lmt", adInfo != null && adInfo.isLimitAdTrackingEnabled() ? 1 : 0));
            payload.put("regs", new JSONObject().put("coppa", 0));
            payload.put("at", 1);
            payload.put("tmax", b.timeout);
            payload.put("test", b.testMode ? 1 : 0);
            // The constructor already sets this to publisherId, so the fallback matters only if
            // platformId was set to null afterwards.
            String platformId = b.platformId;
            payload.put("ext", (new JSONObject())
                    .put("platformid", platformId != null ? platformId : b.publisherId)
                    .put("bidding_kit_version", "3.0.0")
                    .put("bidding_kit_source", "auction")
                    .put("limited_data_use", 0)
                    // reversed Base64 (no padding, no wrap) of "V1_<publisher id>_<timestamp>"
                    .putOpt("id", (new StringBuilder(Base64.encodeToString(("V1_" + b.publisherId + "_" + timeStamp)
                            .getBytes(), 3)))
                            .reverse().toString())
                    .putOpt("timestamp", timeStamp));

            payload.put("user", new JSONObject().put("buyeruid", b.buyerUid));
        } catch (JSONException e) {
            SdkUtils.logError("FacebookBidderPayloadBuilder", "Creating Facebook Bidder Payload failed", e);
        }

        SdkUtils.logDebug("FacebookBidderPayloadBuilder",
                new StringBuilder("Bid request for Facebook: ")
                        .append(payload.toString()).toString());

        HttpResponse response = SdkUtils.sendPostRequest(bidrUrl, timeout, payload.toString());

        String msg = null;
        BidResponse bidResponse = null;
        // With no response, bidResponse stays null; that null is stored on the notifier and
        // returned.
        if(response == null) {
            SdkUtils.logDebug("FacebookBidBuilder", "Got empty http response");
        } else {
            int statusCode = response.statusCode;
            Map<String, List<String>> headers = response.headers;

            StringBuilder sb = new StringBuilder("Bid request for facebook finished. HTTP status: " + statusCode + ". ");
            if (headers != null && headers.containsKey("x-fb-an-request-id")) {
                // The header value is a List, so it is appended in its toString form.
                sb.append(new StringBuilder("Request ID: ").append(headers.get("x-fb-an-request-id")).toString());
            }
            sb.append("Time taken: " + (System.currentTimeMillis() - timeStamp) + "ms");
            SdkUtils.logDebug("FacebookBidBuilder", sb.toString());
            String ad = null;
            if (response.body != null) {
                ad = new String(response.body);
            }
            // A missing or empty body counts as no bid and produces a message instead of a
            // BidResponse.
            if (ad == null || ad.isEmpty()) {
                // The switch depends on the declaration order of the enum that ErrorCodeMapper
                // returns; ordinal 0 yields an empty message.
                int errorCode = ErrorCodeMapper.map(response.statusCode).ordinal();
                String errorMsg;
                Map<String, List<String>> responseHeaders = response.headers;
                // messages by ordinal of the mapped status category
                switch (errorCode) {
                    case 0:
                        errorMsg = "";
                        break;
                    case 1:
                        errorMsg = "No bid";
                        break;
                    case 2:
                        errorMsg = "Invalid request";
                        break;
                    case 3:
                        errorMsg = "Server timeout";
                        break;
                    default:
                        errorMsg = "Unknown error";
                        break;
                }

                if (responseHeaders != null && responseHeaders.containsKey("x-fb-an-errors")) {
                    String serverError = responseHeaders.get("x-fb-an-errors").toString();
                    // The header's values, as rendered by the list's toString, take priority over
                    // the mapped message unless that text is empty.
                    msg = TextUtils.isEmpty(serverError) ? errorMsg : serverError;
                } else {
                    msg = errorMsg;
                }

                SdkUtils.logWarning("FacebookBidBuilder", msg);
            } else {
                SdkUtils.logDebug("FacebookBidBuilder", "Bid response from Facebook: " + ad);
                // Built from the whole HttpResponse, not just the body string.
                bidResponse = new BidResponse(response);
            }
        }

        // Lets a later sendBid for this id act on this call's outcome, including a null result.
        if (this.notifiers.containsKey(reqId)) {
            this.notifiers.get(reqId).bidResponse = bidResponse;
        } else {
            SdkUtils.logDebug("FacebookBidder", "Failed to find bidder in notifiers list");
        }

        // Null when there was no response or the body was empty.
        return bidResponse;
    }

    @Override
    public void sendBid(String reqId, Waterfall winner, String offerId) {

        if (winner == null) {
            SdkUtils.logWarning("FacebookBidder", "Received null waterfall to notify in bidder winner");

        } else {

            BidNotifier notifier = this.notifiers.get(offerId);
            if (notifier != null) {
                notifier.notify(reqId, winner);
            } else {
                // The Throwable is created only so the log carries a stack trace.
                SdkUtils.logError("FacebookBidder", "Facebook Bidder did not get to initialize notifier", new Throwable());
            }
        }
    }

    /**
     * Mutable holder of per-request bid parameters; every field is public and copyOf must be kept
     * in sync when fields are added.
     */
    public static class BidContext {
        public boolean testMode = false;
        public AdFormat2 format;
        public String publisherId;
        public String placementId;
        public String requestId;
        public String buyerUid;
        public int timeout;
        public String platformId;

        /**
         * Reads SdkCore.timeoutMs while holding the lock on SdkCore.class, so each context keeps a
         * snapshot of the timeout at construction. platformId defaults to publisherId, and
         * requestId stays null until loadBid sets it.
         */
        public BidContext(String publisherId, String placementId, AdFormat2 format, String buyerUid) {
            int configuredTimeout;
            synchronized (SdkCore.class) {
                configuredTimeout = SdkCore.timeoutMs;
            }
            this.timeout = configuredTimeout;
            this.publisherId = publisherId;
            this.placementId = placementId;
            this.format = format;
            this.buyerUid = buyerUid;
            this.platformId = publisherId;
        }
    }
}
