/*
 * Builds an InfoSystemPopupInteractor from an InfoSystemRepository and deferred access to the
 * popup arguments.
 */
package app.ui.dialogs.info_system_popup;

import app.infosystem.InfoSystemRepository;

public final class InfoSystemPopupServiceProvider implements javax.inject.Provider {
    public final javax.inject.Provider<InfoSystemRepository> dataProvider;
    /**
     * Each get wraps this provider in a new DoubleCheck.lazy, so the arguments are read only when
     * that interactor first asks and then reused by the same Lazy.
     */
    public final javax.inject.Provider<InfoSystemPopupArguments> viewModelProvider;

    public InfoSystemPopupServiceProvider(javax.inject.Provider<InfoSystemRepository> provider, javax.inject.Provider<InfoSystemPopupArguments> provider2) {
        this.dataProvider = provider;
        this.viewModelProvider = provider2;
    }

    @Override
    public Object get() {
        // The repository is resolved right away; the arguments provider is handed on through
        // DoubleCheck.lazy.
        return new InfoSystemPopupInteractor(this.dataProvider.get(), dagger.internal.DoubleCheck.lazy(this.viewModelProvider));
    }
}
