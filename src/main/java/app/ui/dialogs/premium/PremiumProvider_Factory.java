/*
 * Exposes the scope of the premium view model: each get() fetches a PremiumContract, treated here
 * as a ScopeProvider, and returns its getScope() result. The module is only null-checked.
 */
package app.ui.dialogs.premium;

import java.util.Objects;

import app.screens.ScopeProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class PremiumProvider_Factory implements v.a.a {
    public final PremiumModule module;
    public final v.a.a<PremiumContract> viewModelProvider;

    public PremiumProvider_Factory(PremiumModule premiumModule, v.a.a<PremiumContract> viewModelProvider) {
        this.module = premiumModule;
        this.viewModelProvider = viewModelProvider;
    }

    @Override // v.a.a
    public Object get() {
        PremiumModule premiumModule = this.module;
        ScopeProvider viewModel = this.viewModelProvider.get();
        Objects.requireNonNull(premiumModule);
        Intrinsics.f(viewModel, "viewModel");
        // A new view model is fetched before the scope is read, so the scope returned is whichever
        // one that provider's instance holds.
        d0 scope = viewModel.getScope();
        // A null scope throws NullPointerException with this message instead of handing null
        // onward.
        Objects.requireNonNull(scope, "Cannot return null from a non-@Nullable @Provides method");
        return scope;
    }
}
