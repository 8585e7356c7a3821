/*
 * Builds a new ComponentFactoryResult on every get call, resolving the request provider, screen
 * router, startup repository and analytics tracker at that moment.
 */
package app.startup;

import app.info.model.AnalyticsTracker;
import app.ui.base.ScreenRouter;
import app.core.RequestProvider;

public final class ComponentFactory implements v.a.a {
    public final v.a.a<AnalyticsTracker> tracker;
    public final v.a.a<RequestProvider> context;
    public final v.a.a<StartupRepository> repository;
    public final v.a.a<ScreenRouter> config;

    /**
     * config holds the ScreenRouter provider and tracker the AnalyticsTracker provider. The fields
     * are assigned in parameter order.
     */
    public ComponentFactory(v.a.a<RequestProvider> provider, v.a.a<ScreenRouter> provider2, v.a.a<StartupRepository> provider3, v.a.a<AnalyticsTracker> provider4) {
        this.context = provider;
        this.config = provider2;
        this.repository = provider3;
        this.tracker = provider4;
    }

    @Override
    public Object get() {
        return new ComponentFactoryResult(this.context.get(), this.config.get(), this.repository.get(), this.tracker.get());
    }
}
