package consent.ui;

/**
 * Thrown by ConsentSdk calls made before the SDK finished initializing (see ConsentSdk.checkReady).
 * Kept under its Didomi name, which callers still use.
 */
public class DidomiNotReadyException extends Exception {
    public DidomiNotReadyException() {
        super("The consent SDK is not initialized yet");
    }
}
