package app.ui.dialogs.info_system_popup;

import app.infosystem.InfoSystemRepository;

/**
 * Builds a new InfoSystemPopupInteractor on each call.
 */
public final class InfoSystemPopupServiceProvider implements v.a.a {
    public final v.a.a<InfoSystemRepository> dataProvider;
    public final v.a.a<InfoSystemPopupArguments> viewModelProvider;

    public InfoSystemPopupServiceProvider(v.a.a<InfoSystemRepository> provider, v.a.a<InfoSystemPopupArguments> provider2) {
        this.dataProvider = provider;
        this.viewModelProvider = provider2;
    }

    @Override
    public Object get() {
        // The repository is resolved right away; the arguments provider is handed on through
        // t.d.b.a.
        return new InfoSystemPopupInteractor(this.dataProvider.get(), t.d.b.a(this.viewModelProvider));
    }
}
