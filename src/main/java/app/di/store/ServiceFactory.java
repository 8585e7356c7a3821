/*
 * Builds a new StoreProgressInteractor on each get call, passing the StoreProgressSource provider
 * through t.d.b.a and resolving the SessionRepository provider at that moment.
 */
package app.di.store;

import app.domain.repository.SessionRepository;

public final class ServiceFactory implements v.a.a {
    public final v.a.a<SessionRepository> store;
    public final v.a.a<StoreProgressSource> session;

    public ServiceFactory(v.a.a<StoreProgressSource> provider, v.a.a<SessionRepository> provider2) {
        this.session = provider;
        this.store = provider2;
    }

    @Override
    public Object get() {
        return new StoreProgressInteractor(t.d.b.a(this.session), this.store.get());
    }
}
