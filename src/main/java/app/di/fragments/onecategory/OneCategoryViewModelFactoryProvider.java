/*
 * Implements OneCategoryViewModel.Factory by creating a new OneCategoryViewModel on each create
 * call. Each one gets the passed SavedStateHandle and one value pulled from each of six providers.
 * The fields hold providers rather than values, so every call asks them again. The category
 * arguments arrive as a Dagger Lazy, which lets the view model put off reading them until it needs
 * them.
 */
package app.di.fragments.onecategory;

import app.imageactions.ImageActionsConsumer;
import app.imageactions.ImageClickConsumer;
import app.info.model.AnalyticsTracker;
import app.init.AppRouter;
import app.onecategory.interactor.CategoryArguments;
import app.onecategory.interactor.OneCategoryInteractor;

import dagger.Lazy;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

public final class OneCategoryViewModelFactoryProvider implements OneCategoryViewModel.Factory {

    public final Provider<AppRouter> appProvider;
    public final Provider<OneCategoryInteractor> interactorProvider;
    public final Provider<ImageClickConsumer> repositoryProvider;
    public final Provider<ImageActionsConsumer> configProvider;
    public final Provider<Lazy<CategoryArguments>> pageProvider;
    public final Provider<AnalyticsTracker> eventBusProvider;

    public OneCategoryViewModelFactoryProvider(
            Provider<AppRouter> appProvider,
            Provider<OneCategoryInteractor> interactorProvider,
            Provider<ImageClickConsumer> repositoryProvider,
            Provider<ImageActionsConsumer> configProvider,
            Provider<Lazy<CategoryArguments>> pageProvider,
            Provider<AnalyticsTracker> eventBusProvider
    ) {
        this.appProvider = appProvider;
        this.interactorProvider = interactorProvider;
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
        this.pageProvider = pageProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Values are passed in OneCategoryViewModel constructor order, handle first. The providers are
     * resolved left to right in that same order.
     */
    @Override
    public OneCategoryViewModel create(SavedStateHandle handle) {
        return new OneCategoryViewModel(
                handle,
                this.appProvider.get(),
                this.interactorProvider.get(),
                this.repositoryProvider.get(),
                this.configProvider.get(),
                this.pageProvider.get(),
                this.eventBusProvider.get()
        );
    }
}
