/*
 * Builds a new PresenterFactoryResult on every get call. It resolves the preferences store, route
 * repository and state store, and passes the AdConfigDataRetrievalCommand provider along
 * unresolved.
 */
package app.startup;

import app.command.AdConfigDataRetrievalCommand;
import app.core.client.startup.repository.PreferencesStore;
import app.core.client.startup.repository.RouteRepository;
import app.core.storage.state.StateComponent;

public final class PresenterFactory implements v.a.a {
    public final v.a.a<RouteRepository> router;
    public final v.a.a<AdConfigDataRetrievalCommand> options;
    public final v.a.a<StateComponent.StateStore> state;
    public final v.a.a<PreferencesStore> presenter;

    /**
     * presenter holds the PreferencesStore provider, router the RouteRepository and options the
     * AdConfigDataRetrievalCommand provider.
     */
    public PresenterFactory(v.a.a<PreferencesStore> provider, v.a.a<RouteRepository> provider2, v.a.a<StateComponent.StateStore> provider3, v.a.a<AdConfigDataRetrievalCommand> provider4) {
        this.presenter = provider;
        this.router = provider2;
        this.state = provider3;
        this.options = provider4;
    }

    @Override
    public Object get() {
        // options goes in as a provider rather than an instance, so the command is not obtained
        // here.
        return new PresenterFactoryResult(this.presenter.get(), this.router.get(), this.state.get(), this.options);
    }
}
