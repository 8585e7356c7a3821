/*
 * Provides the info-system popup's coroutine scope: it resolves the popup's view model, reads its
 * scope with getScope and returns it. The module is only checked for null, and the view model is
 * taken from the provider on every call.
 */
package app.ui.dialogs.info_system_popup;

import app.screens.ScopeProvider;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

public final class InfoSystemPopupControllerProvider implements v.a.a {
    public final InfoSystemPopupModule module;
    public final v.a.a<InfoSystemPopupViewModelContract> viewModelProvider;

    public InfoSystemPopupControllerProvider(InfoSystemPopupModule module, v.a.a<InfoSystemPopupViewModelContract> provider) {
        this.module = module;
        this.viewModelProvider = provider;
    }

    @Override
    public Object get() {
        InfoSystemPopupModule infoSystemPopupModule = this.module;
        // This assignment compiles only because InfoSystemPopupViewModelContract is a
        // ScopeProvider, which is what gives access to getScope.
        ScopeProvider scopeProvider = this.viewModelProvider.get();
        Objects.requireNonNull(infoSystemPopupModule);
        k.u.c.i.f(scopeProvider, "viewModel");
        d0 scope = scopeProvider.getScope();
        // A null scope is never returned; it fails here with NullPointerException and this
        // message.
        Objects.requireNonNull(scope, "Cannot return null from a non-@Nullable @Provides method");
        return scope;
    }
}
