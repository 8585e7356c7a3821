/*
 * Creates an InfoSystemPopupViewModel from an interactor, the popup arguments, a ScreenRouter and
 * an InfoSystemActionsImpl, each held in its own provider.
 */
package app.ui.dialogs.info_system_popup;

import app.info.viewmodel.InfoSystemActionsImpl;
import app.ui.base.ScreenRouter;

public final class InfoSystemPopupPresenterProvider implements v.a.a {
    public final v.a.a<InfoSystemPopupInteractor> presenterProvider;
    public final v.a.a<InfoSystemPopupArguments> storeProvider;
    public final v.a.a<ScreenRouter> settingsProvider;
    public final v.a.a<InfoSystemActionsImpl> eventBusProvider;

    public InfoSystemPopupPresenterProvider(v.a.a<InfoSystemPopupInteractor> provider, v.a.a<InfoSystemPopupArguments> provider2, v.a.a<ScreenRouter> provider3, v.a.a<InfoSystemActionsImpl> provider4) {
        this.presenterProvider = provider;
        this.storeProvider = provider2;
        this.settingsProvider = provider3;
        this.eventBusProvider = provider4;
    }

    @Override
    public Object get() {
        // All four providers are resolved on every call, left to right in constructor order, so
        // each call yields a new view model with freshly requested dependencies.
        return new InfoSystemPopupViewModel(this.presenterProvider.get(), this.storeProvider.get(), this.settingsProvider.get(), this.eventBusProvider.get());
    }
}
