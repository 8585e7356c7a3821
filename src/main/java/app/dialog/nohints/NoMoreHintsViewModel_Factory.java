/*
 * Builds a fresh NoHintsViewModel on every get() from five providers, each queried once per call
 * and passed in field order. No instance is kept between calls.
 */
package app.dialog.nohints;

import app.handler.di.PopupActionQueue;
import app.domain.device.AnalyticsTracker;
import app.ui.base.ScreenRouter;

public final class NoMoreHintsViewModel_Factory implements v.a.a {
    public final v.a.a<ScreenRouter> resourcesProvider;
    public final v.a.a<NoHintsArgsSource> prefsProvider;
    public final v.a.a<PopupActionQueue> billingProvider;
    public final v.a.a<AnalyticsTracker> bucketsProvider;
    public final v.a.a<app.info.model.AnalyticsTracker> hostProvider;

    public NoMoreHintsViewModel_Factory(v.a.a<ScreenRouter> resourcesProvider, v.a.a<NoHintsArgsSource> prefsProvider, v.a.a<PopupActionQueue> billingProvider, v.a.a<AnalyticsTracker> bucketsProvider, v.a.a<app.info.model.AnalyticsTracker> hostProvider) {
        this.resourcesProvider = resourcesProvider;
        this.prefsProvider = prefsProvider;
        this.billingProvider = billingProvider;
        this.bucketsProvider = bucketsProvider;
        this.hostProvider = hostProvider;
    }

    @Override // v.a.a
    public Object get() {
        // The app.domain.device and app.info.model AnalyticsTracker types differ, so the compiler
        // holds the fourth and fifth arguments in place.
        return new NoHintsViewModel(this.resourcesProvider.get(), this.prefsProvider.get(), this.billingProvider.get(), this.bucketsProvider.get(), this.hostProvider.get());
    }
}
