/*
 * Handles the impFired command by telling the bridge an impression fired; the JSON payload is
 * ignored.
 */
package app.ads.bridge;

import org.json.JSONException;
import org.json.JSONObject;

public class ImpFiredHandler extends AdCommand {
    public static final int FLAGS = 0;

    @Override
    public void handle(JSONObject json, AdBridge adBridge) throws JSONException {
        adBridge.impressionFired();
    }

    @Override
    public String commandName() {
        return "impFired";
    }
}
