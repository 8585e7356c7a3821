/*
 * Builds a DiscolorAllViewModel around a PopupActionQueue, which get takes fresh from the stored
 * provider on every call.
 */
package app.di.provider.misc;

import app.handler.di.PopupActionQueue;

public final class RepositoryProvider implements v.a.a {
    public final v.a.a<PopupActionQueue> sourceProvider;

    public RepositoryProvider(v.a.a<PopupActionQueue> provider) {
        this.sourceProvider = provider;
    }

    @Override
    public Object get() {
        return new DiscolorAllViewModel(this.sourceProvider.get());
    }
}
