/*
 * Hands back the OneCategoryInteractor from its injected provider after null checks on the module
 * and the interactor. Nothing is wrapped or cached, so each get() returns whatever the underlying
 * provider yields, shared or new.
 */
package app.di.fragments.onecategory;

import app.onecategory.interactor.OneCategoryInteractor;

import java.util.Objects;

import javax.inject.Provider;

public final class OneCategoryInteractorProvider implements Provider {

    public final OneCategoryModule module;
    public final Provider<OneCategoryInteractor> interactorProvider;

    public OneCategoryInteractorProvider(OneCategoryModule module, Provider<OneCategoryInteractor> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public Object get() {
        OneCategoryModule module = this.module;
        OneCategoryInteractor interactor = this.interactorProvider.get();
        Objects.requireNonNull(module);
        k.u.c.i.f(interactor, "interactor");
        return interactor;
    }
}
