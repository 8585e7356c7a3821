/*
 * Creates a new FsDataSource on every get() from an ElapsedTimer, a RequestProvider and a
 * FileStorage, each fetched from its provider at that call.
 */
package app.data.datasource;

import app.analytics.ElapsedTimer;
import app.coloring.core.data.storage.FileStorage;
import app.core.RequestProvider;
import javax.inject.Provider;

public final class HandlerFactory implements Provider {
    public final Provider<ElapsedTimer> settingsProvider;
    public final Provider<RequestProvider> eventBusProvider;
    public final Provider<FileStorage> lifecycleProvider;

    public HandlerFactory(Provider<ElapsedTimer> settingsProvider, Provider<RequestProvider> eventBusProvider, Provider<FileStorage> lifecycleProvider) {
        this.settingsProvider = settingsProvider;
        this.eventBusProvider = eventBusProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public Object get() {
        // Argument order is ElapsedTimer, RequestProvider, FileStorage, matching the constructor;
        // no instance is kept between calls.
        return new FsDataSource(settingsProvider.get(), eventBusProvider.get(), lifecycleProvider.get());
    }
}
