/*
 * Each get() reads the CdnCallFactory from cdnCallFactoryProvider, hands it with the label
 * "client" to k.u.c.i.f, and then wraps it in a new FileLoaderAdapter.
 */
package app.di;

import app.cdn.contract.CdnModule.CdnCallFactory;

public final class ClientFactory implements v.a.a {
    public final v.a.a<CdnCallFactory> cdnCallFactoryProvider;

    public ClientFactory(v.a.a<CdnCallFactory> cdnCallFactoryProvider) {
        this.cdnCallFactoryProvider = cdnCallFactoryProvider;
    }

    @Override
    public Object get() {
        CdnCallFactory client = cdnCallFactoryProvider.get();
        k.u.c.i.f(client, "client");
        return new FileLoaderAdapter(client);
    }
}
