/*
 * An Action whose call() reads the pending flag of the ConsentState reached through host. If the
 * flag is clear it asks the SDK to show with the stored callback; if it is set it only clears the
 * flag, so one pending mark suppresses exactly one show. Any throwable raised is passed on
 * unchecked.
 */
package consent.ui;

import consent.ui.functions.Action;
import consent.ui.view.ConsentState;
import io.didomi.sdk.Didomi$1;

public final class ResetConsentTask implements Action {
    public final Didomi$1 host;
    public final ConsentSdk sdk;
    public final s.c.k.i callback;

    public ResetConsentTask(Didomi$1 host, ConsentSdk sdkRef, s.c.k.i callback) {
        this.host = host;
        this.sdk = sdkRef;
        this.callback = callback;
    }

    @Override
    public final void call() {
        try {
            Didomi$1 host = this.host;
            ConsentSdk sdk = this.sdk;
            s.c.k.i callback = this.callback;
            ConsentState state = host.c.fragmentFactory;
            if (!state.pending) {
                sdk.show(callback);
            } else {
                state.pending = false;
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw only lets call() compile as ending here,
            // and the caller receives the original throwable, not a wrapper.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it performs no runtime check; the original
        // object is thrown with its own type and stack trace.
        throw (T) thrown;
    }
}
