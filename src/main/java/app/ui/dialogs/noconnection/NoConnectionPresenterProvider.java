/*
 * Creates a NoConnectionViewModel from six dependencies, each drawn from its own provider: a
 * ScreenRouter, a NoConnectionInteractor, a PopupActionQueue, a NoConnectionPopupSource, a
 * RequestProvider and an AnalyticsTracker.
 */
package app.ui.dialogs.noconnection;

import app.core.RequestProvider;
import app.handler.di.PopupActionQueue;
import app.info.model.AnalyticsTracker;
import app.ui.base.ScreenRouter;

public final class NoConnectionPresenterProvider implements v.a.a {
    public final v.a.a<ScreenRouter> settingsProvider;
    public final v.a.a<NoConnectionInteractor> presenterProvider;
    public final v.a.a<PopupActionQueue> storeProvider;
    public final v.a.a<NoConnectionPopupSource> repositoryProvider;
    public final v.a.a<RequestProvider> analyticsProvider;
    public final v.a.a<AnalyticsTracker> billingProvider;

    /**
     * The ScreenRouter provider comes first, ahead of the interactor, and get hands on the
     * resolved values in this same order.
     */
    public NoConnectionPresenterProvider(v.a.a<ScreenRouter> provider, v.a.a<NoConnectionInteractor> provider2, v.a.a<PopupActionQueue> provider3, v.a.a<NoConnectionPopupSource> provider4, v.a.a<RequestProvider> provider5,
            v.a.a<AnalyticsTracker> provider6) {
        this.settingsProvider = provider;
        this.presenterProvider = provider2;
        this.storeProvider = provider3;
        this.repositoryProvider = provider4;
        this.analyticsProvider = provider5;
        this.billingProvider = provider6;
    }

    @Override
    public Object get() {
        // All six providers are resolved on each call, left to right, so every call builds a new
        // view model with freshly requested dependencies.
        return new NoConnectionViewModel(this.settingsProvider.get(), this.presenterProvider.get(), this.storeProvider.get(), this.repositoryProvider.get(), this.analyticsProvider.get(), this.billingProvider.get());
    }
}
