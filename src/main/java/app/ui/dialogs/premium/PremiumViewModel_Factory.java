/*
 * Builds a new PremiumDialogViewModel on every get() from nine providers. Each provider is queried
 * once per call, and the values are passed to the constructor in field order. Nothing is cached,
 * so two calls yield two view models, each with whatever its providers return at that moment.
 */
package app.ui.dialogs.premium;

import app.core.RequestProvider;
import app.handler.di.PopupActionQueue;
import app.info.model.AnalyticsTracker;
import app.info.viewmodel.InfoSystemActionsImpl;
import app.navigation.GlobalNavigator;
import app.screens.RouterStack;
import app.ui.base.ScreenRouter;

public final class PremiumViewModel_Factory implements v.a.a {
    public final v.a.a<PremiumDialogInteractor> helperProvider;
    public final v.a.a<PremiumHost> prefsProvider;
    public final v.a.a<ScreenRouter> resourcesProvider;
    public final v.a.a<RouterStack> analyticsProvider;
    public final v.a.a<PopupActionQueue> billingProvider;
    public final v.a.a<AnalyticsTracker> settingsProvider;
    public final v.a.a<RequestProvider> eventsProvider;
    public final v.a.a<GlobalNavigator> flowProvider;
    public final v.a.a<InfoSystemActionsImpl> walletProvider;

    public PremiumViewModel_Factory(v.a.a<PremiumDialogInteractor> helperProvider, v.a.a<PremiumHost> prefsProvider, v.a.a<ScreenRouter> resourcesProvider, v.a.a<RouterStack> analyticsProvider, v.a.a<PopupActionQueue> billingProvider, v.a.a<AnalyticsTracker> settingsProvider, v.a.a<RequestProvider> eventsProvider, v.a.a<GlobalNavigator> flowProvider, v.a.a<InfoSystemActionsImpl> walletProvider) {
        this.helperProvider = helperProvider;
        this.prefsProvider = prefsProvider;
        this.resourcesProvider = resourcesProvider;
        this.analyticsProvider = analyticsProvider;
        this.billingProvider = billingProvider;
        this.settingsProvider = settingsProvider;
        this.eventsProvider = eventsProvider;
        this.flowProvider = flowProvider;
        this.walletProvider = walletProvider;
    }

    @Override // v.a.a
    public Object get() {
        // Several dependencies share a role, such as ScreenRouter, RouterStack and GlobalNavigator
        // for navigation. Since these are distinct types, reordering the arguments fails to
        // compile rather than mixing them up.
        return new PremiumDialogViewModel(this.helperProvider.get(), this.prefsProvider.get(), this.resourcesProvider.get(), this.analyticsProvider.get(), this.billingProvider.get(), this.settingsProvider.get(), this.eventsProvider.get(), this.flowProvider.get(), this.walletProvider.get());
    }
}
