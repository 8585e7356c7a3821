/*
 * Produces a RestorePurchaseInteractor per get(), passing it a Dagger Lazy over the
 * RestorePurchaseListener so the listener is not resolved at construction.
 */
package app.di.restorepurchase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class RestorePurchaseDataProvider implements Provider<RestorePurchaseInteractor> {

    public final Provider<RestorePurchaseListener> listenerProvider;

    public RestorePurchaseDataProvider(Provider<RestorePurchaseListener> listenerProvider) {
        this.listenerProvider = listenerProvider;
    }

    @Override
    public RestorePurchaseInteractor get() {
        // DoubleCheck.lazy calls listenerProvider at most once, on first use, and caches the
        // result. A new Lazy per call keeps that cache separate for each interactor.
        Lazy<RestorePurchaseListener> dataRepositoryLazy = DoubleCheck.lazy(listenerProvider);
        return new RestorePurchaseInteractor(dataRepositoryLazy);
    }
}
