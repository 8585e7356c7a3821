/*
 * Supplies the AppRouter held inside a ValueHolder. Each get() fetches the holder from the
 * injected provider, checks the module and the holder, and returns the holder's value.
 */
package app.di.fragments.main;

import app.init.AppRouter;
import app.navigation2.ValueHolder;

import java.util.Objects;

import javax.inject.Provider;

public final class CiceroneProvider implements Provider {

    public final MyCollectionModule module;
    public final Provider<ValueHolder<AppRouter>> ciceroneProvider;

    public CiceroneProvider(MyCollectionModule module, Provider<ValueHolder<AppRouter>> ciceroneProvider) {
        this.module = module;
        this.ciceroneProvider = ciceroneProvider;
    }

    @Override
    public Object get() {
        MyCollectionModule module = this.module;
        ValueHolder cicerone = this.ciceroneProvider.get();
        Objects.requireNonNull(module);
        // The cast takes the holder's value as an AppRouter. A null value is rejected with
        // NullPointerException carrying the Dagger message, so callers never receive null.
        k.u.c.i.f(cicerone, "cicerone");
        AppRouter interactor = (AppRouter) cicerone.value;
        Objects.requireNonNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
