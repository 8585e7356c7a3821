/*
 * Builds a StatisticsViewModelImpl from a StatisticsInteractor, a RequestProvider and a
 * ResourceProvider, resolving each source once per get and returning a new instance every time.
 */
package app.screen.di;

import app.core.RequestProvider;
import app.domain.repository.ResourceProvider;
import app.statistics.StatisticsInteractor;
import javax.inject.Provider;

public final class ScreenModelProvider implements a {
    public final a<StatisticsInteractor> settingsProvider;
    public final a<RequestProvider> dispatchersProvider;
    public final a<ResourceProvider> repositoryProvider;

    public ScreenModelProvider(

            a<StatisticsInteractor> settingsProvider,
            a<RequestProvider> dispatchersProvider,
            a<ResourceProvider> repositoryProvider
    ) {
        this.settingsProvider = settingsProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        StatisticsInteractor settings = settingsProvider.get();
        RequestProvider dispatchers = dispatchersProvider.get();
        ResourceProvider repository = repositoryProvider.get();

        // Arguments follow field order. settingsProvider holds a StatisticsInteractor and
        // repositoryProvider a ResourceProvider, so go by type, not name, when rewiring.
        return new StatisticsViewModelImpl(settings, dispatchers, repository);
    }
}
