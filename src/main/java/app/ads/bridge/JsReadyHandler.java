/*
 * Handles the jsready command: reports it complete, marks the bridge's script as ready, then sends
 * any flag, arguments and size that were stored before then.
 */
package app.ads.bridge;

import org.json.JSONException;
import org.json.JSONObject;

public class JsReadyHandler extends AdCommand {
    public static final int FLAGS = 0;

    @Override
    public void handle(JSONObject json, AdBridge adBridge) throws JSONException {
        adBridge.notifyCommandCompleted("jsready");
        adBridge.jsReady = true;
        // Send values that were set before the script was ready
        if (adBridge.pendingFlag != null) {
            adBridge.sendFlag(adBridge.pendingFlag);
        }
        if (adBridge.pendingArgs != null) {
            adBridge.sendArgs(adBridge.pendingArgs.first, adBridge.pendingArgs.second);
        }
        // The size is sent only when both dimensions are positive, so a zero width or height
        // counts as not set.
        if (adBridge.pendingWidth > 0 && adBridge.pendingHeight > 0) {
            adBridge.sendSize(adBridge.pendingWidth, adBridge.pendingHeight);
        }
    }

    @Override
    public String commandName() {
        return "jsready";
    }
}
