/*
 * Parses a JSON configuration string and, when it has an "auction" object with a "timeout_ms"
 * entry, copies that value into the SDK-wide timeout held in SdkCore. Empty input only logs a
 * warning, parse errors are logged rather than thrown, and missing keys leave the current timeout
 * unchanged.
 */
package auction;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.SdkCore;
import shared.util.Utils;

/**
 * Class to read configuration data.
 */
public class AuctionConfig {

    /**
     * Constructor to load configuration.
     *
     * @param json The configuration to load.
     */
    public AuctionConfig(final String json) {
        if (TextUtils.isEmpty(json)) {
            Utils.logWarning("AuctionConfig", "Empty configuration");
            return;
        }

        try {
            JSONObject config = new JSONObject(json);
            JSONObject auctionConfig = config.optJSONObject("auction");
            if (auctionConfig == null) {
                return;
            }

            if (auctionConfig.has("timeout_ms")) {
                int timeoutMs = auctionConfig.getInt("timeout_ms");
                // This locks the same monitor as the static synchronized SdkCore.initialize.
                synchronized (SdkCore.class) {
                    SdkCore.timeoutMs = timeoutMs;
                }
            }
        } catch (JSONException e) {
            Utils.logError("AuctionConfig",
                "Failed to parse configuration.", e);
        }
    }

}
