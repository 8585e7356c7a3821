/*
 * Implements javax.inject.Provider so that each get() wraps the Context from contextProvider in a
 * new FileStorage, giving a separate instance per call.
 */
package app.context.di;

import android.content.Context;

public final class ContextFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;

    public ContextFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new FileStorage(contextProvider.get());
    }
}
