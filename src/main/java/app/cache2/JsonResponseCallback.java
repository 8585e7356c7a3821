package app.cache2;

import org.json.JSONObject;

/**
 * HttpFetcher passes the body parsed as JSON, or an empty object.
 */
public interface JsonResponseCallback extends ResponseCallback {

    /**
     * Will be fired when the request succeeds
     */
    public void onSuccess(JSONObject json);

    /**
     * Will be fired when the request fails
     */
    public void onFailure(JSONObject json);
}
