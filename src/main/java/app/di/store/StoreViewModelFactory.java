/*
 * Builds a new StoreProgressFragmentViewModel on every get call, resolving four providers and
 * passing the results in this order: request provider, navigator, progress interactor, progress
 * source.
 */
package app.di.store;

import app.navigation2.Navigator;
import app.core.RequestProvider;

public final class StoreViewModelFactory implements v.a.a {
    public final v.a.a<StoreProgressInteractor> presenter;
    public final v.a.a<StoreProgressSource> session;
    public final v.a.a<RequestProvider> context;
    public final v.a.a<Navigator> helper;

    /**
     * The presenter field holds the StoreProgressInteractor provider and session holds the
     * StoreProgressSource provider. Arguments are stored in parameter order.
     */
    public StoreViewModelFactory(v.a.a<RequestProvider> provider, v.a.a<Navigator> provider2, v.a.a<StoreProgressInteractor> provider3, v.a.a<StoreProgressSource> provider4) {
        this.context = provider;
        this.helper = provider2;
        this.presenter = provider3;
        this.session = provider4;
    }

    @Override
    public Object get() {
        return new StoreProgressFragmentViewModel(this.context.get(), this.helper.get(), this.presenter.get(), this.session.get());
    }
}
