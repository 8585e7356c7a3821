/*
 * Builds a new TabsFragmentNavigator on every get(), resolving a TabsFragment, a z.a.a.b value, a
 * ScreenRouter, a FragmentStateHost and a FragmentCache from the five stored v.a.a fields. Nothing
 * is cached between calls, so each navigator receives whatever those providers return at that
 * moment.
 */
package app.tabs;

import com.garvolor.colorbynumber.ui.tabs.TabsFragmentNavigator;

import app.analytics.FragmentStateHost;
import app.screens.FragmentCache;
import app.ui.base.ScreenRouter;

public final class TabsFragmentNavigatorFactory implements v.a.a<TabsFragmentNavigator> {
   public final v.a.a<TabsFragment> fragmentProvider;
   public final v.a.a<z.a.a.b> routerProvider;
   public final v.a.a<ScreenRouter> tabsPresenterProvider;
   /**
    * The field names do not follow the held types: settingsProvider holds a FragmentStateHost and
    * analyticsProvider a FragmentCache, so go by the type when rewiring.
    */
   public final v.a.a<FragmentStateHost> settingsProvider;
   public final v.a.a<FragmentCache> analyticsProvider;

   public TabsFragmentNavigatorFactory
           (
                   v.a.a<TabsFragment> fragmentProvider,
                   v.a.a<z.a.a.b> routerProvider,
                   v.a.a<ScreenRouter> tabsPresenterProvider,
                   v.a.a<FragmentStateHost> settingsProvider,
                   v.a.a<FragmentCache> analyticsProvider
           )
   {
      this.fragmentProvider = fragmentProvider;
      this.routerProvider = routerProvider;
      this.tabsPresenterProvider = tabsPresenterProvider;
      this.settingsProvider = settingsProvider;
      this.analyticsProvider = analyticsProvider;
   }

   @Override
   public TabsFragmentNavigator get() {
      TabsFragment fragment = this.fragmentProvider.get();
      z.a.a.b router = routerProvider.get();
      ScreenRouter tabsPresenter = tabsPresenterProvider.get();
      FragmentStateHost settings = settingsProvider.get();
      FragmentCache analytics = analyticsProvider.get();

      return new TabsFragmentNavigator(fragment, router, tabsPresenter, settings, analytics);
   }
}
