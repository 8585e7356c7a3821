/*
 * Builds a RestartImageInteractor per get(), handing it a Dagger Lazy over the
 * ClickedImageProvider instead of the value itself.
 */
package app.di.restartimage;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class RestartImageDataProvider implements Provider<RestartImageInteractor> {

    public final Provider<ClickedImageProvider> listenerProvider;

    public RestartImageDataProvider(Provider<ClickedImageProvider> listenerProvider) {
        this.listenerProvider = listenerProvider;
    }

    @Override
    public RestartImageInteractor get() {
        // DoubleCheck.lazy defers listenerProvider.get() until first use and then caches the
        // result, so each interactor gets its own cache.
        Lazy<ClickedImageProvider> listenerLazy = DoubleCheck.lazy(listenerProvider);
        return new RestartImageInteractor(listenerLazy);
    }
}
