/*
 * Each get() returns a new UpdateRequiredArgsHolder that holds a Dagger Lazy over the
 * UpdateRequiredBase source.
 */
package app.ui.factories.update;

import javax.inject.Provider;

public final class UpdateRequiredDependencyFactory implements Provider {
    public final Provider<UpdateRequiredBase> sessionProvider;

    public UpdateRequiredDependencyFactory(Provider<UpdateRequiredBase> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        // DoubleCheck.lazy defers the provider call until first use and then keeps that single
        // instance.
        dagger.Lazy lazy = dagger.internal.DoubleCheck.lazy(this.sessionProvider);
        return new UpdateRequiredArgsHolder(lazy);
    }
}
