/*
 * Supplies the scope object that the one-category view model returns from getScope(). Each get()
 * pulls the view model from its provider, checks it and the module for null, and returns that
 * scope.
 */
package app.di.fragments.onecategory;

import app.screens.ScopeProvider;

import java.util.Objects;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OneCategoryDependencyProvider implements Provider {

    public final OneCategoryModule module;
    public final Provider<OneCategoryContract> viewModelProvider;

    public OneCategoryDependencyProvider(OneCategoryModule module, Provider<OneCategoryContract> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        OneCategoryModule module = this.module;
        ScopeProvider viewModel = (OneCategoryContract) this.viewModelProvider.get();
        Objects.requireNonNull(module);
        k.u.c.i.f(viewModel, "viewModel");
        d0 scope = viewModel.getScope();
        // A null scope throws NullPointerException here with the Dagger message, so consumers
        // never receive null.
        Objects.requireNonNull(scope, "Cannot return null from a non-@Nullable @Provides method");
        return scope;
    }
}
