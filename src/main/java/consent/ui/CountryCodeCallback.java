/*
 * Callback for a JSON response that carries a country_code: a usable code is stored on the owning
 * UserCountryLoader, and a failure resets that field to null.
 */
package consent.ui;

import org.json.JSONException;
import org.json.JSONObject;

import app.cache2.JsonResponseCallback;

public class CountryCodeCallback implements JsonResponseCallback {

    public final UserCountryLoader owner;

    public CountryCodeCallback(UserCountryLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (json.has("country_code") && !json.isNull("country_code")) {
            try {
                String countryCode = json.getString("country_code");
                // Only two-character values are stored; other lengths, a null or missing key, or a
                // read error leave the earlier value as it was.
                if (countryCode.length() == 2) {
                    owner.countryCode = countryCode;
                }
            } catch (JSONException ex) {
                AppLog.logError("Unable to get the country code from API response", ex);
            }
        }
    }

    @Override
    public void onFailure(JSONObject ignored) {
        owner.countryCode = null;
    }
}
