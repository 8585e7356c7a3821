/*
 * Implements javax.inject.Provider so that each get() reads an AppApi and a StatsApi from the two
 * held providers and returns a new Gdpr2RemoteDataSource built from both, in that order.
 */
package app.pair.di;

import app.di.image.AppApi;
import app.di.image.StatsApi;

public final class PairFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AppApi> appApiProvider;

    public final javax.inject.Provider<StatsApi> statsApiProvider;

    public PairFactory(javax.inject.Provider<AppApi> appApiProvider,
            javax.inject.Provider<StatsApi> statsApiProvider) {
        this.appApiProvider = appApiProvider;
        this.statsApiProvider = statsApiProvider;
    }

    @Override
    public Object get() {
        return new Gdpr2RemoteDataSource(appApiProvider.get(), statsApiProvider.get());
    }
}
