/*
 * Creates a new RateUsViewModelImpl on each get() from four dependencies, fetching each anew from
 * its own source, so no instance is shared between calls.
 */
package app.ui.factories.session;

import app.info.model.AnalyticsTracker;
import app.handler.di.PopupActionQueue;
import app.ui.base.ScreenRouter;
import app.core.RequestProvider;

import javax.inject.Provider;

public final class ServiceFactory implements a {
    public final a<PopupActionQueue> sessionProvider;
    public final a<ScreenRouter> storeProvider;
    public final a<AnalyticsTracker> clockProvider;
    public final a<RequestProvider> eventProvider;

    public ServiceFactory(a<PopupActionQueue> sessionProvider,
                          a<ScreenRouter> storeProvider,
                          a<AnalyticsTracker> clockProvider,
                          a<RequestProvider> eventProvider) {
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public Object get() {
        // Fetch order matches the constructor order: PopupActionQueue, ScreenRouter,
        // AnalyticsTracker, then RequestProvider. storeProvider yields the router and
        // clockProvider the tracker.
        PopupActionQueue sessionRepository = this.sessionProvider.get();
        ScreenRouter mainCicerone = this.storeProvider.get();
        AnalyticsTracker info = this.clockProvider.get();
        RequestProvider eventProvider = this.eventProvider.get();
        return new RateUsViewModelImpl(sessionRepository, mainCicerone, info, eventProvider);
    }
}
