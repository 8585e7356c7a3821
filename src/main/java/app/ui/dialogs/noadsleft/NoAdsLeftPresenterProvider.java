/*
 * Creates a NoAdsLeftViewModel from five dependencies: a NoAdsLeftInteractor, the
 * NoAdsLeftArguments, a ScreenRouter, a RequestProvider and an AnalyticsTracker.
 */
package app.ui.dialogs.noadsleft;

import app.core.RequestProvider;
import app.info.model.AnalyticsTracker;
import app.ui.base.ScreenRouter;

public final class NoAdsLeftPresenterProvider implements v.a.a {
    public final v.a.a<NoAdsLeftInteractor> presenterProvider;
    public final v.a.a<NoAdsLeftArguments> storeProvider;
    public final v.a.a<ScreenRouter> settingsProvider;
    public final v.a.a<RequestProvider> adsProvider;
    public final v.a.a<AnalyticsTracker> billingProvider;

    public NoAdsLeftPresenterProvider(v.a.a<NoAdsLeftInteractor> provider, v.a.a<NoAdsLeftArguments> provider2, v.a.a<ScreenRouter> provider3, v.a.a<RequestProvider> provider4, v.a.a<AnalyticsTracker> provider5) {
        this.presenterProvider = provider;
        this.storeProvider = provider2;
        this.settingsProvider = provider3;
        this.adsProvider = provider4;
        this.billingProvider = provider5;
    }

    @Override
    public Object get() {
        // Every call resolves all five providers anew, in the constructor's parameter order from
        // left to right, and returns a new view model; nothing is cached between calls.
        return new NoAdsLeftViewModel(this.presenterProvider.get(), this.storeProvider.get(), this.settingsProvider.get(), this.adsProvider.get(), this.billingProvider.get());
    }
}
