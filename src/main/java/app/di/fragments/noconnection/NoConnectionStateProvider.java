/*
 * Builds a new NoConnectionViewModel on every get(). Each of the six injected providers is
 * resolved at that moment, and the values are passed in constructor order: RequestProvider,
 * ScreenRouter, AppRouter, NoConnectionInteractor, Arguments and AnalyticsTracker. Nothing is
 * cached here, so a caller that needs a single instance must keep it itself.
 */
package app.di.fragments.noconnection;

import app.core.RequestProvider;
import app.info.model.AnalyticsTracker;
import app.init.AppRouter;
import app.ui.base.ScreenRouter;

import javax.inject.Provider;

public final class NoConnectionStateProvider implements Provider {

    public final Provider<RequestProvider> contextProvider;
    public final Provider<ScreenRouter> presenterProvider;
    public final Provider<AppRouter> appProvider;
    public final Provider<NoConnectionInteractor> dataProvider;
    public final Provider<Arguments> dependencyProvider;
    public final Provider<AnalyticsTracker> eventBusProvider;

    public NoConnectionStateProvider(Provider<RequestProvider> contextProvider, Provider<ScreenRouter> presenterProvider,
            Provider<AppRouter> appProvider, Provider<NoConnectionInteractor> dataProvider,
            Provider<Arguments> dependencyProvider, Provider<AnalyticsTracker> eventBusProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
        this.appProvider = appProvider;
        this.dataProvider = dataProvider;
        this.dependencyProvider = dependencyProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public Object get() {
        // The providers are asked left to right in argument order, so their get() calls run in
        // that sequence.
        return new NoConnectionViewModel(
                this.contextProvider.get(),
                this.presenterProvider.get(),
                this.appProvider.get(),
                this.dataProvider.get(),
                this.dependencyProvider.get(),
                this.eventBusProvider.get()
        );
    }
}
