/*
 * Builds a new SplashFragmentViewModel on every get call by resolving five providers at that
 * moment and passing them in constructor-parameter order.
 */
package app.di.viewmodel;

import app.startup.HeadersController;
import app.domain.repository.SessionRepository;
import app.ui.base.ScreenRouter;
import app.core.RequestProvider;
import app.consent2.ConsentModule.GdprManager;

public final class DataSourceFactory implements v.a.a {
    public final v.a.a<HeadersController> clock;
    public final v.a.a<RequestProvider> context;
    public final v.a.a<ScreenRouter> analytics;
    public final v.a.a<SessionRepository> preferences;
    public final v.a.a<GdprManager> storage;

    /**
     * Each field is best read by its type parameter: preferences holds the SessionRepository
     * provider, analytics the ScreenRouter, storage the GdprManager and clock the
     * HeadersController.
     */
    public DataSourceFactory(v.a.a<RequestProvider> provider, v.a.a<SessionRepository> provider2, v.a.a<ScreenRouter> provider3, v.a.a<GdprManager> provider4, v.a.a<HeadersController> provider5) {
        this.context = provider;
        this.preferences = provider2;
        this.analytics = provider3;
        this.storage = provider4;
        this.clock = provider5;
    }

    @Override
    public Object get() {
        return new SplashFragmentViewModel(this.context.get(), this.preferences.get(), this.analytics.get(), this.storage.get(), this.clock.get());
    }
}
