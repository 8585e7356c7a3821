package app.cache2;

/**
 * Receives the body with its line breaks removed, or "" when there is none.
 */
public interface StringResponseCallback extends ResponseCallback {

    /**
     * Will be fired when the request succeeds
     */
    public void onSuccess(String content);

    /**
     * Will be fired when the request fails
     */
    public void onFailure(String content);
}
