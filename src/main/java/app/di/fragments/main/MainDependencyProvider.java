/*
 * Supplies the scope object that the collection view model returns from getScope(). Each get()
 * pulls the view model from its provider, checks it and the module for null, and returns that view
 * model's scope.
 */
package app.di.fragments.main;

import app.screens.ScopeProvider;

import java.util.Objects;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MainDependencyProvider implements Provider {

    public final EmptyMarker module;
    public final Provider<CollectionViewModel> viewModelProvider;

    public MainDependencyProvider(EmptyMarker module, Provider<CollectionViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        EmptyMarker module = this.module;
        ScopeProvider viewModel = (CollectionViewModel) this.viewModelProvider.get();
        Objects.requireNonNull(module);
        k.u.c.i.f(viewModel, "viewModel");
        d0 scope = viewModel.getScope();
        // A null scope throws NullPointerException here, so consumers of this binding never get
        // null.
        Objects.requireNonNull(scope, "Cannot return null from a non-@Nullable @Provides method");
        return scope;
    }
}
