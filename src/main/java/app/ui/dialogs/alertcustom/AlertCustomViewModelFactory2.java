/*
 * Builds a fresh AlertCustomViewModel on each get() from a ScreenRouter and AlertCustomArguments,
 * fetched in that order.
 */
package app.ui.dialogs.alertcustom;

import app.ui.base.ScreenRouter;

import javax.inject.Provider;

public final class AlertCustomViewModelFactory2 implements a {
    public final a<ScreenRouter> dependencyProvider;
    public final a<AlertCustomArguments> viewModelProvider;

    public AlertCustomViewModelFactory2(a<ScreenRouter> provider, a<AlertCustomArguments> provider2) {
        this.dependencyProvider = provider;
        this.viewModelProvider = provider2;
    }

    @Override
    public Object get() {
        ScreenRouter mainCicerone = this.dependencyProvider.get();
        // viewModelProvider yields the AlertCustomArguments, which go in as the second constructor
        // argument.
        AlertCustomArguments argumentsHolder = this.viewModelProvider.get();
        return new AlertCustomViewModel(mainCicerone, argumentsHolder);
    }
}
