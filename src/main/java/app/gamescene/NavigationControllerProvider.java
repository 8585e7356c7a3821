/*
 * Builds a GameSceneNavigator from an AppRouter, a RequestProvider, a ShareProvider and a
 * ScreenRouter, resolving each source once per get and returning a new navigator every time.
 */
package app.gamescene;

import app.core.RequestProvider;
import app.init.AppRouter;
import app.startup.ShareProvider;
import app.ui.base.ScreenRouter;
import javax.inject.Provider;

public final class NavigationControllerProvider implements a {
    public final EmptyMarker moduleInstance;
    public final a<RequestProvider> dispatchers;
    public final a<ShareProvider> navigationControllerProvider;
    public final a<ScreenRouter> globalRouter;
    public final a<AppRouter> router;

    /**
     * Parameters follow field order, but the navigator's constructor takes the router first. get
     * does the reordering, so keep that mapping when parameters change.
     */
    public NavigationControllerProvider(

            EmptyMarker moduleInstance,
            a<RequestProvider> dispatchers,
            a<ShareProvider> navigationControllerProvider,
            a<ScreenRouter> globalRouter,
            a<AppRouter> router
    ) {
        this.moduleInstance = moduleInstance;
        this.dispatchers = dispatchers;
        this.navigationControllerProvider = navigationControllerProvider;
        this.globalRouter = globalRouter;
        this.router = router;
    }

    @Override
    public Object get() {
        // All four sources are resolved before the navigator is built, so a source that throws
        // prevents construction.
        RequestProvider dispatchers = this.dispatchers.get();
        ShareProvider navigationController = navigationControllerProvider.get();
        ScreenRouter globalRouter = this.globalRouter.get();
        AppRouter router = this.router.get();

        return new GameSceneNavigator(router, dispatchers, navigationController, globalRouter);
    }

}
