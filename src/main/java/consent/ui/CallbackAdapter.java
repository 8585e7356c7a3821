/*
 * Wraps a queued callback as an event listener, so it runs when a one-time event reaches
 * visitVendorMap; any exception it throws is printed, not passed on.
 */
package consent.ui;

import visitors.ThrowingRunnable;
import consent.event.EventListenerAdapter;
import consent.event.OneTimeEvent;

public class CallbackAdapter extends EventListenerAdapter {
    public final ThrowingRunnable runnable;

    public CallbackAdapter(ThrowingRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void visitVendorMap(OneTimeEvent oneTimeEvent) {
        try {
            this.runnable.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
