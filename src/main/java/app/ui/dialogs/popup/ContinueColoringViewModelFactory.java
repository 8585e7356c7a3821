/*
 * Assembles a new PopupViewModel on every get() from a ScreenRouter, an AdvertisingController and
 * a PopupActionQueue. Each is fetched from its own source in that order and passed to the
 * constructor in the same order.
 */
package app.ui.dialogs.popup;

import app.ads.interactor.AdvertisingController;
import app.handler.di.PopupActionQueue;
import app.ui.base.ScreenRouter;

import javax.inject.Provider;

public final class ContinueColoringViewModelFactory implements a {
    public final a<ScreenRouter> dependencyProvider;
    public final a<AdvertisingController> modelProvider;
    public final a<PopupActionQueue> sessionProvider;

    public ContinueColoringViewModelFactory(a<ScreenRouter> provider, a<AdvertisingController> provider2, a<PopupActionQueue> provider3) {
        this.dependencyProvider = provider;
        this.modelProvider = provider2;
        this.sessionProvider = provider3;
    }

    @Override
    public Object get() {
        // Nothing is cached, so two calls give two view models, each built from what the sources
        // return at that time.
        ScreenRouter mainCicerone = this.dependencyProvider.get();
        AdvertisingController advertController = this.modelProvider.get();
        PopupActionQueue sessionRepository = this.sessionProvider.get();
        return new PopupViewModel(mainCicerone, advertController, sessionRepository);
    }
}
