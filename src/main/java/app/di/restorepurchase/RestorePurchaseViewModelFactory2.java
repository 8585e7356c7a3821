/*
 * Creates a new RestorePurchaseViewModel on each get() from the current RestorePurchaseInteractor
 * and RestorePurchaseListener supplied by the stored providers.
 */
package app.di.restorepurchase;

import javax.inject.Provider;

public final class RestorePurchaseViewModelFactory2 implements Provider<RestorePurchaseViewModel> {

    public final Provider<RestorePurchaseInteractor> useCaseProvider;
    public final Provider<RestorePurchaseListener> listenerProvider;

    public RestorePurchaseViewModelFactory2(Provider<RestorePurchaseInteractor> useCaseProvider,
                                            Provider<RestorePurchaseListener> listenerProvider) {
        this.useCaseProvider = useCaseProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public RestorePurchaseViewModel get() {
        // useCaseProvider is read before listenerProvider to match the constructor's argument
        // order, and no value is cached here.
        return new RestorePurchaseViewModel(useCaseProvider.get(), listenerProvider.get());
    }
}
