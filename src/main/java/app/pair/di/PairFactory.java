package app.pair.di;

import app.di.image.AppApi;
import app.di.image.StatsApi;

public final class PairFactory implements v.a.a {
    public final v.a.a<AppApi> appApiProvider;

    public final v.a.a<StatsApi> statsApiProvider;

    public PairFactory(v.a.a<AppApi> appApiProvider,
            v.a.a<StatsApi> statsApiProvider) {
        this.appApiProvider = appApiProvider;
        this.statsApiProvider = statsApiProvider;
    }

    /**
     * Each call builds a new Gdpr2RemoteDataSource from both APIs, taking AppApi first, then
     * StatsApi.
     */
    @Override
    public Object get() {
        return new Gdpr2RemoteDataSource(appApiProvider.get(), statsApiProvider.get());
    }
}
