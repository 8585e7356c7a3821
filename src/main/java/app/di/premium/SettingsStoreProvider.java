/*
 * Creates a new PremiumExpiredDialogInteractor per get() from the SubscriptionManager and
 * ProgressTracker that the two stored providers return at that moment.
 */
package app.di.premium;

import app.billing.subscription.SubscriptionManager;
import app.startup.data.ProgressTracker;
import javax.inject.Provider;

public final class SettingsStoreProvider implements Provider<PremiumExpiredDialogInteractor> {

    public final Provider<SubscriptionManager> settingsProvider;
    public final Provider<ProgressTracker> storeProvider;

    public SettingsStoreProvider(Provider<SubscriptionManager> settingsProvider,
                                 Provider<ProgressTracker> storeProvider) {
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public PremiumExpiredDialogInteractor get() {
        // settingsProvider is read before storeProvider, matching the argument order, and neither
        // value is kept by this class.
        return new PremiumExpiredDialogInteractor(settingsProvider.get(), storeProvider.get());
    }
}
