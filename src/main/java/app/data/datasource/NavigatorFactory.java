package app.data.datasource;

import app.coloring.core.data.api.FenriVexApi;
import javax.inject.Provider;

/**
 * Every get() returns a new FenriVexDataSource built around the FenriVexApi current at that
 * moment.
 */
public final class NavigatorFactory implements Provider {
    public final Provider<FenriVexApi> routerProvider;

    public NavigatorFactory(Provider<FenriVexApi> routerProvider) {
        this.routerProvider = routerProvider;
    }

    @Override
    public Object get() {
        return new FenriVexDataSource(routerProvider.get());
    }
}
