/*
 * Each get() reads appApiProvider once and passes its AppApi to a new InfoSystemRemoteDataSource,
 * so every call returns a fresh instance.
 */
package app.database.di;

import app.di.image.AppApi;

public final class ProcessorFactory implements v.a.a {
    public final v.a.a<AppApi> appApiProvider;

    public ProcessorFactory(v.a.a<AppApi> appApiProvider) {
        this.appApiProvider = appApiProvider;
    }

    @Override
    public Object get() {
        return new InfoSystemRemoteDataSource(appApiProvider.get());
    }
}
