/*
 * Each get() reads a ScreenRouter from globalRouterProvider, hands it with the label
 * "globalRouter" to k.u.c.i.f, and returns a new UrlNavigator wrapping it.
 */
package app.di;

import app.ui.base.ScreenRouter;

public final class RouterFactory implements v.a.a {
    public final v.a.a<ScreenRouter> globalRouterProvider;

    public RouterFactory(v.a.a<ScreenRouter> globalRouterProvider) {
        this.globalRouterProvider = globalRouterProvider;
    }

    @Override
    public Object get() {
        ScreenRouter globalRouter = globalRouterProvider.get();
        k.u.c.i.f(globalRouter, "globalRouter");
        return new UrlNavigator(globalRouter);
    }
}
