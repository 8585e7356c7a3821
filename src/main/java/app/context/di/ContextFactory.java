package app.context.di;

import android.content.Context;

public final class ContextFactory implements v.a.a {
    public final v.a.a<Context> contextProvider;

    public ContextFactory(v.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Each call wraps the current Context in a new FileStorage.
     */
    @Override
    public Object get() {
        return new FileStorage(contextProvider.get());
    }
}
