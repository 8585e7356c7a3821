/*
 * Creates a new RemoteConfigRemoteDataSource on every get(), built around whatever AppApi the
 * stored provider yields at that moment.
 */
package app.data.config;

import app.di.image.AppApi;
import javax.inject.Provider;

public final class PaintScreenControllerFactory implements Provider {
    public final Provider<AppApi> imageRepoProvider;

    public PaintScreenControllerFactory(Provider<AppApi> imageRepoProvider) {
        this.imageRepoProvider = imageRepoProvider;
    }

    @Override
    public Object get() {
        return new RemoteConfigRemoteDataSource(imageRepoProvider.get());
    }
}
