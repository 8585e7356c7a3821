/*
 * Supplies a new RevokeGdprViewModel on every get(), while Holder keeps one shared provider
 * instance that callers can reuse.
 */
package app.di.core;

import javax.inject.Provider;

public final class CoreProvider implements Provider<RevokeGdprViewModel> {

    public static final class Holder {
        public static final CoreProvider INSTANCE = new CoreProvider();
    }

    @Override
    public RevokeGdprViewModel get() {
        return new RevokeGdprViewModel();
    }
}
