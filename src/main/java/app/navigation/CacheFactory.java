/*
 * Builds a new GlobalNavigator on each get(), wrapping the ScreenRouter fetched from pageProvider
 * at that moment.
 */
package app.navigation;

import app.ui.base.ScreenRouter;

import javax.inject.Provider;

public final class CacheFactory implements a {
    public final a<ScreenRouter> pageProvider;

    public CacheFactory(a<ScreenRouter> pageProvider) {
        this.pageProvider = pageProvider;
    }

    @Override
    public Object get() {
        ScreenRouter mainCicerone = this.pageProvider.get();
        return new GlobalNavigator(mainCicerone);
    }
}
