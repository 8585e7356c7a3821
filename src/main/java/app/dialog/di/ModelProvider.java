/*
 * Builds a SomethingWentWrongPresenter from five injected sources. get resolves each source once,
 * in field order, and passes the results to the presenter's constructor in that same order.
 */
package app.dialog.di;

import app.core.RequestProvider;
import app.handler.di.PopupActionQueue;
import app.info.model.AnalyticsTracker;
import app.ui.base.ScreenRouter;
import javax.inject.Provider;

public final class ModelProvider implements a {
    public final a<ScreenRouter> globalRouterProvider;
    public final a<PopupArgs> settingsProvider;
    public final a<PopupActionQueue> gameContainerProvider;
    public final a<RequestProvider> dispatchersProvider;
    public final a<AnalyticsTracker> gameModelProvider;

    /**
     * Only stores the five sources. Construction never calls get on them, so nothing is resolved
     * until get runs.
     */
    public ModelProvider(

            a<ScreenRouter> globalRouterProvider,
            a<PopupArgs> settingsProvider,
            a<PopupActionQueue> gameContainerProvider,
            a<RequestProvider> dispatchersProvider,
            a<AnalyticsTracker> gameModelProvider
    ) {
        this.globalRouterProvider = globalRouterProvider;
        this.settingsProvider = settingsProvider;
        this.gameContainerProvider = gameContainerProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.gameModelProvider = gameModelProvider;
    }

    @Override
    public Object get() {
        // Every call resolves all five sources and returns a new presenter. Whether its parts are
        // shared across presenters depends on the sources, not on this class.
        ScreenRouter globalRouter = globalRouterProvider.get();
        PopupArgs settings = settingsProvider.get();
        PopupActionQueue gameContainer = gameContainerProvider.get();
        RequestProvider dispatchers = dispatchersProvider.get();
        AnalyticsTracker gameModel = gameModelProvider.get();

        return new SomethingWentWrongPresenter(
                globalRouter,
                settings,
                gameContainer,
                dispatchers,
                gameModel
        );
    }
}
