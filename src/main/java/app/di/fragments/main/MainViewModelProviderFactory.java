/*
 * Produces MainViewModelProvider factories: each get() returns a new MainViewModelProvider holding
 * the same eight providers this object was built with. Nothing is resolved here, because only
 * provider references are passed on. Their values are pulled later, each time the factory's
 * create(handle) runs. Every call makes a new factory object, so a caller that wants one shared
 * factory has to keep it.
 */
package app.di.fragments.main;

import app.collection.model.CollectionTitleProvider;
import app.domain.repository.DeviceInfoProvider;
import app.imageactions.ImageActionsConsumer;
import app.imageactions.ImageClickConsumer;
import app.info.model.AnalyticsTracker;
import app.init.AppRouter;
import app.tabs.TabChanges;
import app.ui.base.ScreenRouter;

import javax.inject.Provider;

public final class MainViewModelProviderFactory implements Provider {

    public final Provider<AppRouter> componentProvider;
    public final Provider<TabChanges> dataProvider;
    public final Provider<CollectionTitleProvider> interactorProvider;
    public final Provider<ImageClickConsumer> repositoryProvider;
    public final Provider<ImageActionsConsumer> configProvider;
    public final Provider<AnalyticsTracker> eventBusProvider;
    public final Provider<DeviceInfoProvider> navigatorProvider;
    public final Provider<ScreenRouter> preferencesProvider;

    public MainViewModelProviderFactory(
            Provider<AppRouter> componentProvider, Provider<TabChanges> dataProvider,
            Provider<CollectionTitleProvider> interactorProvider, Provider<ImageClickConsumer> repositoryProvider,
            Provider<ImageActionsConsumer> configProvider, Provider<AnalyticsTracker> eventBusProvider,
            Provider<DeviceInfoProvider> navigatorProvider, Provider<ScreenRouter> preferencesProvider
    ) {
        this.componentProvider = componentProvider;
        this.dataProvider = dataProvider;
        this.interactorProvider = interactorProvider;
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
        this.eventBusProvider = eventBusProvider;
        this.navigatorProvider = navigatorProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        // The argument order matches MainViewModelProvider's constructor. Each position has its
        // own generic type, so swapping two providers is caught at compile time.
        return new MainViewModelProvider(componentProvider, dataProvider, interactorProvider, repositoryProvider, configProvider, eventBusProvider, navigatorProvider, preferencesProvider);
    }
}
