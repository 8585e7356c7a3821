/*
 * Passes the CollectionTitleProvider from its injected provider straight through after null checks
 * on the module and the interactor. Nothing is wrapped or cached, so each get() returns whatever
 * the underlying provider yields.
 */
package app.di.fragments.main;

import java.util.Objects;

import javax.inject.Provider;

import app.collection.model.CollectionTitleProvider;

public final class MainInteractorProvider implements Provider {

    public final EmptyMarker module;
    public final Provider<CollectionTitleProvider> interactorProvider;

    public MainInteractorProvider(EmptyMarker module, Provider<CollectionTitleProvider> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public Object get() {
        EmptyMarker module = this.module;
        CollectionTitleProvider interactor = this.interactorProvider.get();
        Objects.requireNonNull(module);
        k.u.c.i.f(interactor, "interactor");
        return interactor;
    }
}
