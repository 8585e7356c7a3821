/*
 * Implements MyCollectionViewModel.Factory by building a new MyCollectionViewModel on every create
 * call. Each one gets the given SavedStateHandle plus one value pulled from each of eight injected
 * providers. The fields hold providers, not values, so every create call asks each provider again.
 * Whether a value is fresh or shared is up to that provider. A handle is needed per call, so this
 * factory can only be used where a SavedStateHandle is available.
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

import androidx.lifecycle.SavedStateHandle;

public final class MainViewModelProvider implements MyCollectionViewModel.Factory {

    public final Provider<AppRouter> componentProvider;
    public final Provider<TabChanges> dataProvider;
    public final Provider<CollectionTitleProvider> interactorProvider;
    public final Provider<ImageClickConsumer> repositoryProvider;
    public final Provider<ImageActionsConsumer> configProvider;
    public final Provider<AnalyticsTracker> eventBusProvider;
    public final Provider<DeviceInfoProvider> navigatorProvider;
    public final Provider<ScreenRouter> preferencesProvider;

    public MainViewModelProvider(Provider<AppRouter> componentProvider, Provider<TabChanges> dataProvider,
            Provider<CollectionTitleProvider> interactorProvider, Provider<ImageClickConsumer> repositoryProvider,
            Provider<ImageActionsConsumer> configProvider, Provider<AnalyticsTracker> eventBusProvider,
            Provider<DeviceInfoProvider> navigatorProvider, Provider<ScreenRouter> preferencesProvider) {
        this.componentProvider = componentProvider;
        this.dataProvider = dataProvider;
        this.interactorProvider = interactorProvider;
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
        this.eventBusProvider = eventBusProvider;
        this.navigatorProvider = navigatorProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Arguments follow the MyCollectionViewModel constructor order: handle first, then AppRouter,
     * TabChanges, CollectionTitleProvider, ImageClickConsumer, ImageActionsConsumer,
     * AnalyticsTracker, DeviceInfoProvider and ScreenRouter. Java evaluates arguments left to
     * right, so the get() calls run in that order too.
     */
    @Override
    public MyCollectionViewModel create(SavedStateHandle handle) {
        return new MyCollectionViewModel(
                handle,
                this.componentProvider.get(),
                this.dataProvider.get(),
                this.interactorProvider.get(),
                this.repositoryProvider.get(),
                this.configProvider.get(),
                this.eventBusProvider.get(),
                this.navigatorProvider.get(),
                this.preferencesProvider.get()
        );
    }
}
