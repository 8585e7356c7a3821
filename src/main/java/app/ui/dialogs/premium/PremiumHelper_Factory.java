/*
 * Builds a new PremiumDialogInteractor on every get() from a SubscriptionManager, a
 * ProgressTracker and an InfoSystemManager, each fetched from its provider at call time and passed
 * in that order. This is the type that PremiumViewModel_Factory's helperProvider supplies.
 */
package app.ui.dialogs.premium;

import app.billing.subscription.SubscriptionManager;
import app.infosystem.InfoSystemManager;
import app.startup.data.ProgressTracker;

public final class PremiumHelper_Factory implements v.a.a {
    public final v.a.a<SubscriptionManager> modelProvider;
    public final v.a.a<ProgressTracker> prefsProvider;
    public final v.a.a<InfoSystemManager> repositoryProvider;

    public PremiumHelper_Factory(v.a.a<SubscriptionManager> modelProvider, v.a.a<ProgressTracker> prefsProvider, v.a.a<InfoSystemManager> repositoryProvider) {
        this.modelProvider = modelProvider;
        this.prefsProvider = prefsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // v.a.a
    public Object get() {
        return new PremiumDialogInteractor(this.modelProvider.get(), this.prefsProvider.get(), this.repositoryProvider.get());
    }
}
