/*
 * Builds a new PremiumExpiredViewModel on every get() from seven injected providers, pulling one
 * value from each at call time. Nothing is cached here. Whether a dependency is shared or fresh
 * across view models is decided by the provider passed in, not by this class.
 */
package app.di.premium;

import app.handler.di.PopupActionQueue;
import app.info.model.AnalyticsTracker;
import app.core.RequestProvider;
import app.navigation.GlobalNavigator;
import app.screens.RouterStack;
import app.ui.base.ScreenRouter;
import javax.inject.Provider;

public final class PremiumViewModelFactory implements Provider<PremiumExpiredViewModel> {

    public final Provider<PremiumExpiredDialogInteractor> modelProvider;
    public final Provider<ScreenRouter> resourceProvider;
    public final Provider<RouterStack> preferenceProvider;
    public final Provider<PopupActionQueue> billingProvider;
    public final Provider<AnalyticsTracker> purchaseProvider;
    public final Provider<RequestProvider> analyticsProvider;
    public final Provider<GlobalNavigator> premiumManagerProvider;

    public PremiumViewModelFactory(Provider<PremiumExpiredDialogInteractor> modelProvider,
                                   Provider<ScreenRouter> resourceProvider,
                                   Provider<RouterStack> preferenceProvider,
                                   Provider<PopupActionQueue> billingProvider,
                                   Provider<AnalyticsTracker> purchaseProvider,
                                   Provider<RequestProvider> analyticsProvider,
                                   Provider<GlobalNavigator> premiumManagerProvider) {
        // The constructor only stores the providers and never calls them, so building this factory
        // resolves no dependency.
        this.modelProvider = modelProvider;
        this.resourceProvider = resourceProvider;
        this.preferenceProvider = preferenceProvider;
        this.billingProvider = billingProvider;
        this.purchaseProvider = purchaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.premiumManagerProvider = premiumManagerProvider;
    }

    @Override
    public PremiumExpiredViewModel get() {
        // Each provider is queried once per call, left to right, and the values go positionally in
        // the order of the view model constructor's parameters. If any provider throws,
        // construction stops and no view model is returned.
        return new PremiumExpiredViewModel(
                modelProvider.get(),
                resourceProvider.get(),
                preferenceProvider.get(),
                billingProvider.get(),
                purchaseProvider.get(),
                analyticsProvider.get(),
                premiumManagerProvider.get()
        );
    }
}
