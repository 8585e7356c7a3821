/*
 * Each get() reads a RequestProvider from requestProviderSupplier, hands it with the label
 * "dispatchers" to k.u.c.i.f, and returns a new BidTracker built from it.
 */
package app.di;

import app.core.RequestProvider;

public final class DispatchersFactory implements v.a.a {
    public final v.a.a<RequestProvider> requestProviderSupplier;

    public DispatchersFactory(v.a.a<RequestProvider> requestProviderSupplier) {
        this.requestProviderSupplier = requestProviderSupplier;
    }

    @Override
    public Object get() {
        RequestProvider requestProvider = requestProviderSupplier.get();
        k.u.c.i.f(requestProvider, "dispatchers");
        return new BidTracker(requestProvider);
    }
}
