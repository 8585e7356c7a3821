/*
 * Process-wide flag, starting false, readable and settable from any thread.
 */
package consent.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InitState {
    public static final AtomicBoolean ready = new AtomicBoolean(false);
}
