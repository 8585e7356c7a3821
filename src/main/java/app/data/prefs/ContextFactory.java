/*
 * Creates a new SharedPrefsAppService on each get() from the Context its provider returns at that
 * moment.
 */
package app.data.prefs;

import android.content.Context;

import javax.inject.Provider;

public final class ContextFactory implements Provider {
    public final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new SharedPrefsAppService(contextProvider.get());
    }
}
