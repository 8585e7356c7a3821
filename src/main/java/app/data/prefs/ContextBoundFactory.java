/*
 * Creates a new AnalyticsPrefs on each get() from the Context its provider returns at that call.
 */
package app.data.prefs;

import android.content.Context;

import javax.inject.Provider;

public final class ContextBoundFactory implements Provider {
    public final Provider<Context> contextProvider;

    public ContextBoundFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new AnalyticsPrefs(contextProvider.get());
    }
}
